package cm.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object UtilsEnv {
    /** The device's Android ID, or "" when there is none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getPhoneID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
