/*
 * Reads and writes single typed values by key. Each call fetches the preferences through
 * HApplication.context, so nothing here works before HApplication.onCreate has run. Writes use
 * apply(), which returns before the value reaches disk.
 */
package cm.lib.utils

import android.content.Context
import android.content.SharedPreferences
import com.alvaza.chatroom.app.HApplication

/**
 * Values that last across runs, kept in the SharedPreferences file "mmkv".
 */
object UtilsMMkv {
    private val prefs: SharedPreferences
        get() = HApplication.context.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    /**
     * The elvis keeps the result non-null even if the stored lookup yields null.
     */
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
