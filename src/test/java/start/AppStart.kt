package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvaza.chatroom.app.main.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The app's start (README): runs the stand-in server, starts HApplication and the launcher
 * activity under Robolectric and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = StandInServer(0).start()
        System.setProperty("app.base.url", server.baseUrl())
        try {
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            println("screen: ${activity.javaClass.simpleName}")
            printTexts(activity.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
