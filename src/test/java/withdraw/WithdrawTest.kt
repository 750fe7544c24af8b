/*
 * Robolectric tests of the withdraw record list, its empty and error states, and the withdraw rule
 * alert, each against a freshly started StandInServer. up() logs in, waits until the access token
 * stored in MMKV is a key of server.users, and keeps that User as me. Tests then add to or cut
 * me.withdrawRecords directly, and the record screen reads them back in pages. waitUntil gives
 * each async load about 5 s.
 */
package withdraw

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.common.core.ui.withdraw.adapter.WithdrawRecordAdapter
import app.login.LoginManager
import cm.lib.utils.UtilsMMkv
import com.alvaza.chatroom.app.R
import com.alvaza.chatroom.app.main.profile.WithdrawRuleAlert
import com.alvaza.chatroom.app.main.withdraw.WithdrawActivity
import com.alvaza.chatroom.app.main.withdraw.record.WithdrawRecordActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Issue 13: the withdraw screen, its rule alert and the record list paged from the server. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var server: StandInServer
    private lateinit var me: StandInServer.User

    @Before fun up() {
        server = StandInServer(0).start()
        System.setProperty("app.base.url", server.baseUrl())
        LoginManager.login()
        waitUntil { UtilsMMkv.getString("accessToken") in server.users }
        me = server.users[UtilsMMkv.getString("accessToken")]!!
    }

    @After fun down() = server.stop()

    private fun waitUntil(cond: () -> Boolean) {
        // Up to 250 rounds of check, 20 ms sleep and a looper idle, about 5 s in all. The return
        // leaves waitUntil itself, and the final check throws IllegalStateException if cond still
        // fails.
        repeat(250) { if (cond()) return; Thread.sleep(20); ShadowLooper.idleMainLooper() }
        check(cond())
    }

    private fun records(n: Int) = repeat(n) {
        // Record number it gets amount it + 1, so the last of 45 (it = 44) is "45.00". The day
        // digit it % 9 + 1 runs from 1 to 9.
        me.withdrawRecords += mapOf("amount" to "${it + 1}.00", "time" to "2026-12-0${it % 9 + 1}", "status" to "SUCCEED")
    }

    private fun recordScreen() = Robolectric.buildActivity(WithdrawRecordActivity::class.java).setup().get()
    private fun WithdrawRecordActivity.rows() = (requireViewById<RecyclerView>(R.id.recycler_view).adapter as WithdrawRecordAdapter).items
    private fun WithdrawRecordActivity.noData() = requireViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE

    private fun WithdrawRecordActivity.drag(fromY: Float, toY: Float) {
        val layout = requireViewById<View>(R.id.refresh_layout)
        // Both events share x, so the change in Y from fromY to toY is the whole gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100f, toY, 0))
    }

    @Test fun recordsListPagesOnDragUpAndReloadsOnEachPull() {
        records(45)
        val a = recordScreen()
        waitUntil { a.rows().size == 20 }
        assertFalse(a.noData())
        val rv = a.requireViewById<RecyclerView>(R.id.recycler_view)
        // Each drag up at the end of the list loads the next page.
        for (size in listOf(40, 45)) {
            rv.scrollToPosition(a.rows().size - 1)
            ShadowLooper.idleMainLooper()
            a.drag(600f, 10f)
            waitUntil { a.rows().size == size }
        }
        assertEquals("45.00", a.rows().last().amount)
        // Each pull down at the top reloads the first page from the server.
        for (kept in listOf(3, 1)) {
            rv.scrollToPosition(0)
            ShadowLooper.idleMainLooper()
            // The store is cut to its first kept records before the pull, so a reload from the
            // server shows exactly kept rows: 3, then 1.
            me.withdrawRecords.subList(kept, me.withdrawRecords.size).clear()
            a.drag(10f, 600f)
            waitUntil { a.rows().size == kept }
        }
    }

    @Test fun emptyStoreShowsNoDataAndStoppedServerToastsNetworkError() {
        val a = recordScreen()
        waitUntil { a.noData() }
        assertNull(ShadowToast.getLatestToast())
        server.stop()
        // With the server stopped, the new record screen's load fails and must toast the
        // network-error string; a is used only to read that string.
        recordScreen()
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.sys_network_error) }
    }

    @Test fun withdrawScreenOpensAndRuleAlertButtonsEachClose() {
        val host = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        assertNotNull(host.findViewById<View>(android.R.id.content))
        for (button in listOf(R.id.btn_close, R.id.btn_confirm)) {
            val alert = WithdrawRuleAlert()
            alert.show(host.supportFragmentManager, null)
            // executePendingTransactions makes show and the click's dismiss take effect now, so
            // isShowing and isAdded read the result.
            host.supportFragmentManager.executePendingTransactions()
            assertTrue(alert.dialog!!.isShowing)
            alert.binding.root.requireViewById<View>(button).performClick()
            host.supportFragmentManager.executePendingTransactions()
            assertFalse(alert.isAdded)
        }
    }
}
