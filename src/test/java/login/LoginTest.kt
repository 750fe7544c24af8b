/*
 * Tests of the login screen and LoginManager against a StandInServer whose address reaches the app
 * through the app.base.url system property. up starts a server and sets the property before any
 * test builds the activity or runs a login, so every request in a test goes to that server.
 * Assertions compare what the app stores in UtilsMMkv with the server's users map and with
 * lastRequests, its record of request parameters keyed by path.
 */
package login

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.login.LoginManager
import cm.lib.utils.UtilsMMkv
import com.alvaza.chatroom.app.main.LoginActivity
import com.alvaza.chatroom.app.main.MainActivity
import com.citypackage.townsman.app.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StandInServer
    /**
     * lastRequests keys requests by path, with PREFIX before the route; a base URL that carries a
     * path adds it in front, as in "/elsewhere" plus this value.
     */
    private val loginPath = StandInServer.PREFIX + "/login"

    @Before fun up() {
        // A new server for each test, so its users and lastRequests hold only this test's traffic.
        server = StandInServer(0).start()
        System.setProperty("app.base.url", server.baseUrl())
    }

    @After fun down() = server.stop()

    /**
     * Polls every 20 ms for up to ms, draining the main looper between checks; check fails the
     * test if the condition never held.
     */
    private fun waitUntil(ms: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        check(cond())
    }

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The 300 ms sleep gives any background request time to reach the server before the empty
     * record is checked.
     */
    @Test fun untickedLoginShowsToastAndStays() {
        val activity = login()
        activity.requireViewById<View>(R.id.btn_login).performClick()
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        Thread.sleep(300)
        assertTrue(server.lastRequests.isEmpty())
    }

    /**
     * Navigation and isLoggedIn are checked right after the click, while the stored device_id is
     * awaited, so the token and device id are written only when the server's answer arrives later.
     */
    @Test fun tickedLoginStoresIssuedTokenAndOpensMain() {
        val activity = login()
        activity.requireViewById<View>(R.id.cb_agreement).performClick()
        activity.requireViewById<View>(R.id.btn_login).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(LoginManager.isLoggedIn)
        // The server answers only a request whose sign matches, so a stored user means a good sign.
        waitUntil { UtilsMMkv.getString("device_id").isNotEmpty() }
        // single() also asserts that exactly one user was created by this login.
        val user = server.users.values.single()
        assertEquals(user.token, UtilsMMkv.getString("accessToken"))
        assertEquals(user.deviceId, UtilsMMkv.getString("device_id"))
        // The sign parameter must be 32 lowercase hex characters.
        assertTrue(server.lastRequests[loginPath]!!["sign"]!!.matches(Regex("[0-9a-f]{32}")))
    }

    /**
     * LoginTask.run() is called directly, so each attempt finishes on the test thread before the
     * next line runs.
     */
    @Test fun refusedOrFailedLoginKeepsStoredToken() {
        UtilsMMkv.putString("accessToken", "old")
        UtilsMMkv.putString("device_id", "oldDevice")
        // The server refuses (code 0, no data) a login path it does not know.
        System.setProperty("app.base.url", server.baseUrl() + "/elsewhere")
        LoginManager.LoginTask.run()
        // The record under the prefixed path shows the refused request did reach the server.
        assertNotNull(server.lastRequests["/elsewhere$loginPath"])
        // No server at all: the request fails with an exception.
        System.setProperty("app.base.url", "http://127.0.0.1:1")
        // Port 1 on the loopback address has no server, so this attempt fails with an exception.
        LoginManager.LoginTask.run()
        assertEquals("old", UtilsMMkv.getString("accessToken"))
        assertEquals("oldDevice", UtilsMMkv.getString("device_id"))
        assertTrue(server.users.isEmpty())
    }

    /**
     * Spans are sorted by start offset so their order follows the text; each span's onClick starts
     * an activity whose data is the server base URL plus its page path.
     */
    @Test fun agreementLinksOpenTheirPages() {
        val activity = login()
        val tv = activity.requireViewById<TextView>(R.id.tv_agreement)
        assertTrue(tv.movementMethod is LinkMovementMethod)
        val text = tv.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"),
            spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        val opened = spans.map { it.onClick(tv); shadowOf(activity).nextStartedActivity.dataString }
        assertEquals(listOf("/user_agreement.html", "/privacy_policy.html").map { server.baseUrl() + it }, opened)
    }
}
