/*
 * Both overloads need HApplication.context set and must be called from a thread with a Looper, as
 * Toast requires.
 */
package cm.logic.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.alvaza.chatroom.app.HApplication

/**
 * Short toasts through the application context.
 */
object ToastUtils {
    fun show(text: String) {
        Toast.makeText(HApplication.context, text, Toast.LENGTH_SHORT).show()
    }

    fun show(@StringRes id: Int) {
        Toast.makeText(HApplication.context, id, Toast.LENGTH_SHORT).show()
    }
}
