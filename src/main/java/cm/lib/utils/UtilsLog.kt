package cm.lib.utils

import android.util.Log

object UtilsLog {
    fun logI(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    /** One event record: what happened (action) to which event, with an optional extra value. */
    fun log(event: String, action: String, extra: Any?) {
        Log.i("log", "$event:$action" + (if (extra != null) ":$extra" else ""))
    }
}
