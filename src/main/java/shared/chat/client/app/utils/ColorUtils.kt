package shared.chat.client.app.utils

import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.alvaza.chatroom.app.HApplication

/**
 * Resource look-ups through the application context, for code without a context of its own.
 */
object ColorUtils {
    fun getString(@StringRes id: Int): String = HApplication.context.getString(id)

    fun getColor(@ColorRes id: Int): Int = HApplication.context.resources.getColor(id, null)

    fun getResString(@StringRes id: Int): String = getString(id)

    fun getResColor(@ColorRes id: Int): Int = getColor(id)

    /**
     * True for a non-null, non-empty string.
     */
    fun isValid(str: String?): Boolean = !TextUtils.isEmpty(str)
}
