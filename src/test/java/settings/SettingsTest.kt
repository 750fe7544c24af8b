/*
 * Robolectric tests of the settings fragment and the about and suggestion screens, driven by
 * clicks and checked through both the views and UserService. settings() mounts a new
 * SettingFragment on each call, so building a second one after a change shows what was stored
 * rather than what the old views still hold. The debug-mode test starts StandInServer and logs in
 * first, so the device id the server handed out can be matched on the about screen.
 */
package settings

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import app.login.LoginManager
import chat.lib.app.common.core.AppFactory
import chat.lib.app.common.core.setting.UserService
import cm.lib.utils.UtilsMMkv
import com.alvaza.chatroom.app.main.profile.setting.AboutActivity
import com.alvaza.chatroom.app.main.profile.setting.SettingFragment
import com.alvaza.chatroom.app.main.profile.setting.SuggestActivity
import com.alvaza.chatroom.app.main.withdraw.WithdrawActivity
import com.alvaza.chatroom.app.view.SettingItemView
import com.citypackage.townsman.app.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so each read asks AppFactory for the UserService again instead of holding one from
     * test setup.
     */
    private val users get() = AppFactory.instance.createInstance(UserService::class.java)

    /** A new SettingFragment on a plain app screen, as after a restart. */
    private fun settings(): Pair<WithdrawActivity, View> {
        val host = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val f = SettingFragment()
        // commitNow creates the fragment's view before returning, so requireView on the next line
        // does not throw, as it would after a plain commit.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return host to f.requireView()
    }

    private fun View.item(id: Int) = requireViewById<SettingItemView>(id)
    /**
     * Relies on SettingItemView keeping its switch as child 2 and its description text as child 1;
     * a change in that order makes these casts throw.
     */
    private fun SettingItemView.switch() = getChildAt(2) as Switch
    private fun SettingItemView.describe() = (getChildAt(1) as TextView).text.toString()

    /**
     * Pre-order search: returns v itself if it is a c or a subclass, else the first match among
     * its children in order, else null.
     */
    private fun <T : View> find(v: View, c: Class<T>): T? = when {
        c.isInstance(v) -> c.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), c) }
        else -> null
    }

    private fun about() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    private fun AboutActivity.version() = requireViewById<TextView>(R.id.tv_version).text.toString()

    @Test fun switchesAreStoredAndShownAfterRestart() {
        val (_, v) = settings()
        assertTrue(v.item(R.id.item_sound_effect).isChecked)
        v.item(R.id.item_sound_effect).switch().performClick()
        v.item(R.id.item_reminder).switch().performClick()
        assertFalse(users.isSoundEffectEnabled())
        assertFalse(users.isReminderEnabled())
        // A new fragment must show the stored off state, and a third one, built below, must show
        // sound back on with reminder still off.
        val (_, again) = settings()
        assertFalse(again.item(R.id.item_sound_effect).isChecked)
        assertFalse(again.item(R.id.item_reminder).isChecked)
        again.item(R.id.item_sound_effect).switch().performClick()
        assertTrue(settings().second.item(R.id.item_sound_effect).isChecked)
        assertFalse(users.isReminderEnabled())
    }

    @Test fun versionAndItemsOpenTheirScreens() {
        val (host, v) = settings()
        assertEquals("1.0.1", v.item(R.id.item_version_number).describe())
        // Takes the next started intent from Robolectric's queue, which removes it, so each call
        // sees only the intent from its own click.
        fun open(id: Int): Intent { v.item(id).performClick(); return shadowOf(host).nextStartedActivity }
        assertEquals(SuggestActivity::class.java.name, open(R.id.item_feedback).component?.className)
        assertEquals(AboutActivity::class.java.name, open(R.id.item_about).component?.className)
        assertTrue(open(R.id.item_privacy).dataString!!.endsWith("/privacy_policy.html"))
        assertTrue(open(R.id.item_user_service).dataString!!.endsWith("/user_agreement.html"))
    }

    @Test fun wrongPasswordChangesNothing() {
        val a = about()
        assertEquals("1.0.1", a.version())
        a.requireViewById<View>(R.id.item_version).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        find(dialog.window!!.decorView, EditText::class.java)!!.setText(" wrong ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs what the button click posted, so the dismissal and any text
        // change have happened before the asserts.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals("1.0.1", a.version())
        assertFalse(users.isDebugMode())
        assertEquals("1.0.1", about().version())
    }

    @Test fun debugModeOnShowsDeviceInfoAtOnce() {
        val server = StandInServer(0).start()
        System.setProperty("app.base.url", server.baseUrl())
        try {
            LoginManager.login()
            val end = System.currentTimeMillis() + 5000
            // Polls every 20 ms for up to 5 s until login has stored a device id in MMKV; if the
            // deadline passes, the loop just ends and the asserts below decide.
            while (UtilsMMkv.getString("device_id").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
            // single() throws unless the server holds exactly one user, so this also checks that
            // the login made exactly one user.
            val deviceId = server.users.values.single().deviceId
            users.enableDebugMode()
            val a = about()
            assertTrue(a.version().startsWith(deviceId))
            assertTrue(a.version().endsWith("1.0.1"))
            a.requireViewById<View>(R.id.item_privacy).performClick()
            assertEquals(server.baseUrl() + "/privacy_policy.html", shadowOf(a).nextStartedActivity.dataString)
            a.requireViewById<View>(R.id.item_user_service).performClick()
            assertEquals(server.baseUrl() + "/user_agreement.html", shadowOf(a).nextStartedActivity.dataString)
        } finally {
            server.stop()
        }
    }

    @Test fun suggestChecksContactThenDescription() {
        val a = Robolectric.buildActivity(SuggestActivity::class.java).setup().get()
        val submit = a.requireViewById<View>(R.id.btn_submit)
        submit.performClick()
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast())
        a.requireViewById<EditText>(R.id.edt_connect).setText("13800000000")
        submit.performClick()
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.requireViewById<EditText>(R.id.edt_describe).setText("卡顿")
        submit.performClick()
        assertEquals(a.getString(R.string.suggest_callback), ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }
}
