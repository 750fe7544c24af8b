/*
 * Robolectric tests that drive the family chat and local chat screens against the app-wide Room
 * database and chat manager. Each test seeds rows through db, opens a screen with open, then
 * advances the main looper with tick or polls with waitUntil until background loads have landed in
 * the adapter. Setup order matters: up empties the table and resets the chat manager before any
 * screen exists, so the first page a screen loads holds only what the test inserted. Every opened
 * controller is kept in started so down can drive it through pause, stop and destroy.
 */
package chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.chat.db.MessageDao
import chat.lib.app.common.core.AppFactory
import com.alvaza.chatroom.app.bean.MessageBean
import com.alvaza.chatroom.app.bean.SavingPotBean
import com.alvaza.chatroom.app.main.challenge.AnswerChallengeActivity
import com.alvaza.chatroom.app.main.dialog.ChallengeRulesDialog
import com.alvaza.chatroom.app.main.dialog.RedPacketDialog
import com.alvaza.chatroom.app.main.dialog.SavingPotDialog
import com.alvaza.chatroom.app.main.family.FamilyChatActivity
import com.alvaza.chatroom.app.main.local.LocalChatActivity
import com.alvaza.chatroom.app.room.AppDataBase
import com.chat.room.app.core.chat.ChatManager
import com.chat.room.app.ui.adapter.MessageAdapter
import com.citypackage.townsman.app.R
import core.app.common.main.manager.challenge.ChallengeScene
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Controllers of every activity opened through open, in opening order; down walks this list
     * and redfamily() relies on the last entry being the current screen.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    // The chat manager and the database are app-wide: start each test from an empty table with
    // reading not held by an earlier red packet.
    @Before fun up() {
        // Runs before any screen opens, so the first load only ever sees rows the test itself
        // inserts.
        db { AppDataBase.database.clearAllTables() }
        AppFactory.instance.createInstance(ChatManager::class.java).refreshState()
    }

    /**
     * Controllers a test already destroyed are filtered out, so each one is driven through pause,
     * stop and destroy once.
     */
    @After fun down() = started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /** Room refuses the main thread, which is the test thread here. */
    private fun <T> db(block: (MessageDao) -> T): T {
        // Filled by the worker thread; join() orders that write before the read below, so the
        // value is visible here.
        var r: Result<T>? = null
        // runCatching keeps a DAO exception from ending only the worker thread; getOrThrow below
        // rethrows it on the test thread, so the test fails with the DAO's own error.
        Thread { r = runCatching { block(AppDataBase.database.messageDao()) } }.apply { start(); join() }
        // The worker always assigns r before join returns, so the !! cannot fail here.
        return r!!.getOrThrow()
    }

    /**
     * Polls every 20 ms for up to ms (default 5000 ms, so roughly 250 rounds), draining the main
     * looper each round so results posted by background work reach the views.
     */
    private fun waitUntil(ms: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        // Rechecked once after the deadline; check throws IllegalStateException when the condition
        // never held, failing the test.
        check(cond())
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due, such
     * as delayed reads; it does not wait for real background threads.
     */
    private fun tick(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The controller is added to started before setup(), so it is still torn down if create or
     * resume throws.
     */
    private fun <A : Activity> open(c: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(c, intent).also { started += it }.setup().get()

    /**
     * The title_text extra is what the toolbar shows, as the first test asserts.
     */
    private fun family(): FamilyChatActivity = open(FamilyChatActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FamilyChatActivity::class.java).putExtra("title_text", "家族群"))

    private val FamilyChatActivity.adapter get() = viewBinding.recyclerView.adapter as MessageAdapter
    private fun FamilyChatActivity.shown() = adapter.items.map { it.user_msg }
    /**
     * findViewHolderForAdapterPosition is null for a row that is not laid out, so the !! throws if
     * position i is scrolled off screen.
     */
    private fun FamilyChatActivity.msgView(i: Int) = viewBinding.recyclerView
        .findViewHolderForAdapterPosition(i)!!.itemView.requireViewById<TextView>(R.id.tv_user_msg)

    /**
     * msg_type 1 is the plain message type in these tests; pos fills position, which
     * redPacketHoldsReadingUntilTapped uses to choose which line is read next.
     */
    private fun plain(text: String, pos: Int? = null) = MessageBean(msg_type = 1, user_name = "u", user_msg = text, position = pos)

    /**
     * Trace: 25 rows m0..m24; the first page is the newest 20, m5..m24, oldest first. One read
     * adds a 26th row both on screen and in the table; the pull then prepends the remaining five,
     * m0..m4, for 26 items in order.
     */
    @Test fun familyChatShowsHistoryReadsNewMessagesAndPullsOlderPage() {
        db { it.insertAll((0 until 25).map { i -> plain("m$i") }) }
        val a = family()
        waitUntil { a.adapter.itemCount == 20 }
        assertEquals("家族群", a.viewBinding.toolbar.title)
        assertEquals((5..24).map { "m$it" }, a.shown())

        tick(3000) // reading: the next line of the data file arrives and is stored
        // The read happens in the background, so the count is polled instead of asserted right
        // after the tick.
        waitUntil { a.adapter.itemCount == 21 }
        assertEquals("大家好，新人报到", a.shown().last())
        assertEquals("大家好，新人报到", db { it.loadLatestMessage() }.user_msg)
        assertEquals(26, db { it.loadMessages(100, 0) }.size)

        a.viewBinding.refreshLayout.autoRefresh() // pull
        waitUntil { a.adapter.itemCount == 26 }
        assertEquals((0..4).map { "m$it" } + (5..24).map { "m$it" } + "大家好，新人报到", a.shown())
    }

    /**
     * Two synthetic events, a down at y 10 and an up at y 600 50 ms later, act as a drag down and
     * release on the refresh layout.
     */
    private fun FamilyChatActivity.pullDown() = viewBinding.refreshLayout.run {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100f, 600f, 0))
    }

    /**
     * Paging counts back from the newest row: with 3 rows all shown, the first pull finds nothing.
     * After two newer rows are added, skipping the 3 shown leaves m1 and m0, so reaching 5 items
     * proves the second pull ran, which needs the first refresh to have ended.
     */
    @Test fun pullFindingNoOlderPageEndsSoTheNextPullLoads() {
        db { it.insertAll((0 until 3).map { i -> plain("m$i") }) }
        val a = family()
        waitUntil { a.adapter.itemCount == 3 }
        a.pullDown() // nothing older
        // Nothing observable changes on an empty pull, so a fixed real-time sleep and a looper
        // drain stand in place of waitUntil.
        Thread.sleep(200); ShadowLooper.idleMainLooper()
        db { it.insertAll(listOf(plain("n0"), plain("n1"))) } // the next page now holds m1, m0
        a.pullDown()
        waitUntil { a.adapter.itemCount == 5 }
    }

    /**
     * Scrolling to position 0 moves the view into history; after pause and resume plus 6 s of
     * looper time the count must still be 20, so no read was resumed.
     */
    @Test fun returningWhileScrolledIntoHistoryKeepsReadingOff() {
        db { it.insertAll((0 until 25).map { i -> plain("m$i") }) }
        val a = family()
        waitUntil { a.adapter.itemCount == 20 }
        a.viewBinding.recyclerView.scrollToPosition(0)
        tick()
        // family() is the only screen opened in this test, so the last controller belongs to a.
        started.last().pause().resume()
        tick(6000)
        Thread.sleep(200); ShadowLooper.idleMainLooper()
        assertEquals(20, a.adapter.itemCount)
    }

    /**
     * Each dialog is shown on the family screen; the tick lets the pot dialog bind the bean and
     * format its text before the fields are read.
     */
    @Test fun savingPotRedPacketAndRulesDialogsShowAndClose() {
        val a = family()
        val pot = SavingPotDialog(a).apply { show() }
        pot.bindBean(SavingPotBean(88, 100L, 3761L))
        tick()
        assertEquals("88", pot.viewBinding.tvCoinCount.text.toString())
        assertEquals("01:01:01后可领取", pot.viewBinding.tvTimer.text.toString())
        pot.viewBinding.ivClose.performClick()
        assertFalse(pot.isShowing)

        // messageBean is set before show(), so the sender name is bound when the dialog appears.
        val red = RedPacketDialog(a).apply { messageBean = MessageBean(msg_type = 2, user_name = "群主", user_msg = "红包"); show() }
        assertEquals("群主", red.viewBinding.tvUserName.text.toString())
        red.dismiss()

        val rules = ChallengeRulesDialog(a).apply { show() }
        rules.viewBinding.close.performClick()
        assertFalse(rules.isShowing)
    }

    /**
     * A msg_type 3 row is drawn as a task; tapTask checks that each tap starts
     * AnswerChallengeActivity for a result with scene DO_TASK and returns that intent so a result
     * can be fed back for it.
     */
    @Test fun taskMessageOpensChallengeAndFinishedChallengeDisablesIt() {
        db { it.insertAll(listOf(MessageBean(msg_type = 3, user_name = "群主", user_msg = "答题"))) }
        val a = family()
        waitUntil { a.adapter.itemCount == 1 }
        tick()
        assertEquals("[任务] 答题", a.msgView(0).text.toString())

        fun tapTask(): Intent {
            a.msgView(0).performClick()
            val next = shadowOf(a).nextStartedActivityForResult
            assertEquals(AnswerChallengeActivity::class.java.name, next.intent.component?.className)
            assertEquals(ChallengeScene.DO_TASK, next.intent.getSerializableExtra("scene"))
            return next.intent
        }
        // A cancelled challenge leaves the task clickable.
        shadowOf(a).receiveResult(tapTask(), Activity.RESULT_CANCELED, null)
        // The tick lets the result handler run before the clickable state is read.
        tick()
        assertTrue(a.msgView(0).isClickable)

        // RESULT_OK with isFinishChallenge true disables the row: it is no longer clickable and
        // drawn at alpha 0.5.
        shadowOf(a).receiveResult(tapTask(), Activity.RESULT_OK, Intent().putExtra("isFinishChallenge", true))
        tick()
        assertFalse(a.msgView(0).isClickable)
        assertEquals(0.5f, a.msgView(0).alpha)
        // canClick is written back to the table in the background, so the stored row is polled
        // until it turns false.
        waitUntil { db { it.loadMessages(100, 0) }.single { m -> m.msg_type == 3 }.canClick == false }
    }

    /**
     * Trace: the seed's position makes the next read a red packet (msg_type 2); with it untapped,
     * 6 s more adds nothing. Tapping it at index 1 lets the next read after 3 s append the
     * thank-you line as item 3.
     */
    @Test fun redPacketHoldsReadingUntilTapped() {
        db { it.insertAll(listOf(plain("seed", pos = 2))) } // next line is the red packet
        val a = family()
        waitUntil { a.adapter.itemCount == 1 }
        tick(3000)
        waitUntil { a.adapter.itemCount == 2 }
        assertEquals(2, a.adapter.items.last().msg_type)

        tick(6000) // held: no message follows an untapped red packet
        Thread.sleep(200); ShadowLooper.idleMainLooper()
        assertEquals(2, a.adapter.itemCount)

        a.msgView(1).performClick()
        tick(3000)
        waitUntil { a.adapter.itemCount == 3 }
        assertEquals("谢谢群主的红包", a.shown().last())
    }

    /**
     * Clicks emoji cell i in the emoji grid; the !! throws if that cell is not laid out.
     */
    private fun LocalChatActivity.pick(i: Int) =
        viewBinding.viewEmoji.findViewHolderForAdapterPosition(i)!!.itemView.performClick()

    /**
     * Opens the local chat and taps the emoji button; the 300 ms tick lets the panel finish
     * appearing before tests check it.
     */
    private fun local(): LocalChatActivity = open(LocalChatActivity::class.java).also {
        it.viewBinding.emojiButton.performClick()
        tick(300)
    }

    /**
     * Trace: "abcd" with the cursor at 2; each emoji is a surrogate pair of two chars, so the
     * first pick inserts at 2 and moves the cursor to 4, the second inserts at 4 and leaves it at
     * 6. The first back press hides the panel without finishing, the second finishes.
     */
    @Test fun localChatPutsPickedEmojiAtCursorAndBackClosesPanelFirst() {
        val a = local()
        val input = a.viewBinding.edInputBox
        assertEquals("表情", a.viewBinding.emojiButton.text.toString())
        assertEquals(View.VISIBLE, a.viewBinding.viewEmoji.visibility)
        input.setText("abcd")
        input.setSelection(2)
        a.pick(0)
        a.pick(1)
        assertEquals("ab\uD83D\uDE00\uD83D\uDE01cd", input.text.toString())
        assertEquals(6, input.selectionStart)

        a.onBackPressed()
        assertEquals(View.GONE, a.viewBinding.viewEmoji.visibility)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /**
     * Trace: 38 chars plus one two-char emoji reach the 40-char limit; a second emoji would make
     * 42 and is dropped, leaving the text unchanged.
     */
    @Test fun emojiStopsAt40CharsAndInputTapSwapsPanelForKeyboard() {
        val a = local()
        val input = a.viewBinding.edInputBox
        input.setText("x".repeat(38))
        input.setSelection(38)
        a.pick(0)
        assertEquals(40, input.text.length)
        a.pick(1)
        assertEquals("x".repeat(38) + "\uD83D\uDE00", input.text.toString())

        // The shadow of the input method service tells whether the soft keyboard is shown.
        val imm = shadowOf(a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // Tapping the input swaps the emoji panel for the keyboard: the panel goes, the input
        // takes focus and the keyboard opens.
        input.performClick()
        assertEquals(View.GONE, a.viewBinding.viewEmoji.visibility)
        assertTrue(input.hasFocus())
        assertTrue(imm.isSoftInputVisible)

        a.onBackPressed() // keyboard first
        assertFalse(imm.isSoftInputVisible)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
