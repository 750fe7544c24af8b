/*
 * Tests of the ranking tab and the answer challenge it opens, run against a StandInServer whose
 * users, scores and power the tests change directly. login performs a real LoginManager login and
 * returns the server's record for the token the app stored, so later changes to that record show
 * up in what the app loads. rankingTab opens the main screen on tab 1 and waits for the power
 * text, challenge starts the answer screen from there, and tap touches an option by its computed
 * position. Every built controller goes into started so down can destroy it before the server
 * stops.
 */
package ranking

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginManager
import app.ranking.RankingAdapter
import cm.lib.utils.UtilsMMkv
import com.alvaza.chatroom.app.main.MainActivity
import com.alvaza.chatroom.app.main.challenge.AnswerChallengeActivity
import com.citypackage.townsman.app.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration

/** Issues 9 and 10: the ranking tab (list, power, start) and the answer challenge it starts. */
@RunWith(RobolectricTestRunner::class)
class RankingTest {
    private lateinit var server: StandInServer
    /**
     * Controllers of every screen built in a test, of any activity type; down destroys those still
     * alive.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @Before fun up() {
        server = StandInServer(0).start()
        System.setProperty("app.base.url", server.baseUrl())
    }

    // The managers are app-wide: destroying the screens drops their listeners before the next test.
    @After fun down() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Up to 250 rounds of 20 ms, about 5 s, returning as soon as the condition holds; check fails
     * the test if it never did.
     */
    private fun waitUntil(cond: () -> Boolean) {
        repeat(250) { if (cond()) return; Thread.sleep(20); ShadowLooper.idleMainLooper() }
        check(cond())
    }

    /**
     * Moves the main looper clock by ms and runs the tasks that fall due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A real login; returns the server's record of the user whose token the app now keeps. */
    private fun login(): StandInServer.User {
        // Tokens already known before this login; the wait below ignores them so a token stored by
        // an earlier login is not taken for the new one.
        val before = server.users.keys.toSet()
        LoginManager.login()
        waitUntil { UtilsMMkv.getString("accessToken").let { it.isNotEmpty() && it !in before } }
        // The server's users map is keyed by token, so the stored token finds the record of the
        // user just logged in.
        return server.users[UtilsMMkv.getString("accessToken")]!!
    }

    /** The main screen on its ranking tab, once the power has loaded. */
    private fun rankingTab(power: Int = 20): ActivityController<MainActivity> {
        // Tab 1 is the ranking tab; waiting for the power text, 20 by default, ensures its load
        // has finished before the test acts.
        val c = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup()
        c.get().requireViewById<android.view.ViewGroup>(R.id.tab_layout).getChildAt(1).performClick()
        waitUntil { text(c.get(), R.id.current_physical_power) == "当前体力：$power" }
        return c
    }

    private fun text(a: android.app.Activity, id: Int) = a.requireViewById<TextView>(id).text.toString()
    private fun rows(a: MainActivity) = (a.requireViewById<RecyclerView>(R.id.recycle_view).adapter as RankingAdapter).items

    /**
     * Trace: the others score 40, 30 and 20, so they rank 1 to 3 and me at 10 ranks 4. The list is
     * my own row followed by the full ranking, giving ranks 4, 1, 2, 3, 4 with rows 0 and 4 the
     * same user.
     */
    @Test fun rankingTabShowsListPowerReloadsOnPullAndGatesChallenge() {
        val others = List(3) { login() }
        val me = login()
        others.forEachIndexed { i, u -> u.score = 40 - 10 * i }
        me.score = 10
        val c = rankingTab()
        val a = c.get()
        waitUntil { rows(a).size == 5 }
        assertEquals(listOf("4", "1", "2", "3", "4"), rows(a).map { it.user_ranking })
        assertEquals(rows(a)[4].user_name, rows(a)[0].user_name)
        val self = a.requireViewById<View>(R.id.self_list)
        assertEquals("4", self.requireViewById<TextView>(R.id.ranking_describe).text.toString())
        // Medals for the first three, the rank as text below them.
        val rv = a.requireViewById<RecyclerView>(R.id.recycle_view)
        // One holder is rebound for each position, so the medal check reflects each bind: shown
        // for ranks 1 to 3 at positions 1 to 3, hidden for the own row and rank 4.
        val holder = rv.adapter!!.createViewHolder(rv, 0)
        fun medal(pos: Int): Boolean { rv.adapter!!.bindViewHolder(holder, pos)
            return holder.itemView.requireViewById<View>(R.id.image_ranking).visibility == View.VISIBLE }
        assertEquals(listOf(false, true, true, true, false), (0..4).map { medal(it) })

        // A pull (drag down and release) reloads from the server.
        me.score = 50
        val pull = a.requireViewById<View>(R.id.smart_refresh)
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100f, 600f, 0))
        // With my score at 50 the reload puts me first, so the own row at the top reads rank 1.
        waitUntil { rows(a).firstOrNull()?.user_ranking == "1" }

        a.requireViewById<View>(R.id.start_challenge).performClick()
        assertEquals(AnswerChallengeActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)

        // Lowering power on the server and cycling pause and resume reloads the tab; at power 4
        // starting shows a toast and launches nothing.
        me.power = 4
        c.pause().resume()
        waitUntil { text(a, R.id.current_physical_power) == "当前体力：4" }
        a.requireViewById<View>(R.id.start_challenge).performClick()
        assertEquals("体力不足", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    /**
     * The token "unknown" matches no server user, so the load fails and the server's "not logged
     * in" message is toasted. With the server stopped, the pull fails to connect and the
     * no-network hint is toasted, leaving the list empty.
     */
    @Test fun failedLoadToastsServerMsgThenNoNetworkHint() {
        login()
        UtilsMMkv.putString("accessToken", "unknown")
        val a = rankingTab().get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "not logged in" }
        server.stop()
        val pull = a.requireViewById<View>(R.id.smart_refresh)
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100f, 600f, 0))
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.answer_challenge_no_network_hint) }
        assertEquals(0, rows(a).size)
    }

    /** Starts the challenge from the ranking tab and waits for the first question. */
    private fun challenge(tab: MainActivity): AnswerChallengeActivity {
        // Starts the answer screen from the intent the tab launched, waits for the game_info
        // request, then moves the clock 3 s before the answering view appears.
        tab.requireViewById<View>(R.id.start_challenge).performClick()
        val intent = shadowOf(tab).nextStartedActivity
        val c = Robolectric.buildActivity(AnswerChallengeActivity::class.java, intent).also { started += it }.setup()
        waitUntil { server.lastRequests.containsKey(StandInServer.PREFIX + "/proverb/game_info") }
        idle(3000)
        waitUntil { c.get().requireViewById<View>(R.id.answering_container).visibility == View.VISIBLE }
        return c.get()
    }

    /** Touches option i of the options view; presses closer than 1 s apart are ignored. */
    private fun tap(a: AnswerChallengeActivity, i: Int) {
        val v = a.requireViewById<View>(R.id.options_view)
        val cell = a.resources.getDimension(R.dimen.challenge_cell_size)
        // Centre of option i in one row of cells: e.g. i = 1 gives paddingLeft + cell + spacing +
        // cell / 2 on x, and paddingTop + cell / 2 on y.
        val x = v.paddingLeft + i * (cell + a.resources.getDimension(R.dimen.challenge_cell_spacing)) + cell / 2
        // Only a down event is sent; that is enough for the options view to take the tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, v.paddingTop + cell / 2, 0))
        // A real 1001 ms sleep and 1100 ms of looper time clear the 1 s gap between presses before
        // the next tap.
        Thread.sleep(1001)
        idle(1100)
    }

    /**
     * Trace: option 1 answers question 1 right (1 correct), option 0 answers question 2 wrong, and
     * three more taps finish all five questions. The submit request carries consume_power "1", the
     * server's power for me becomes 15, and the result and award texts are built from the score
     * the server recorded.
     */
    @Test fun challengeJudgesOptionsShowsServerResultAndLowersPower() {
        val me = login()
        val tab = rankingTab().get()
        val a = challenge(tab)
        assertEquals("第1/5题", text(a, R.id.current_index))
        // Question 1 (一心一意 × 心想事成) offers 海 心 成 久: 心 is right; question 2's 海 is wrong.
        tap(a, 1)
        assertEquals("答对1题", text(a, R.id.correct_answer_number))
        assertEquals("第2/5题", text(a, R.id.current_index))
        tap(a, 0)
        assertEquals("答对1题", text(a, R.id.correct_answer_number))
        repeat(3) { tap(a, 0) }
        waitUntil { a.requireViewById<View>(R.id.answer_finish_container).visibility == View.VISIBLE }
        assertEquals("1", server.lastRequests[StandInServer.PREFIX + "/proverb/submit"]!!["consume_power"])
        assertEquals(15, me.power)
        assertEquals("本轮答对${me.score / 10}题", text(a, R.id.answer_result))
        assertEquals("获得${me.score}积分", text(a, R.id.answer_award))
        assertTrue(me.score > 0)
        // The ranking tab, still alive behind, shows the lowered power.
        waitUntil { text(tab, R.id.current_physical_power) == "当前体力：15" }
    }

    /**
     * Back opens a confirm dialog instead of finishing; confirming finishes the screen and a
     * give_up request reaches the server in the background, hence the wait.
     */
    @Test fun backThenConfirmGivesUpAndCloses() {
        login()
        val a = challenge(rankingTab().get())
        a.onBackPressed()
        assertFalse(a.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertTrue(a.isFinishing)
        waitUntil { server.lastRequests.containsKey(StandInServer.PREFIX + "/proverb/give_up") }
    }
}
