package cm.logic.utils

import android.content.Context
import cm.lib.utils.UtilsMMkv

object UtilsLogic {
    /** Turns local logging on or off; the choice is kept under "local_log_on". */
    fun setIsLocalLogOn(context: Context, on: Boolean) {
        UtilsMMkv.putBoolean("local_log_on", on)
    }
}
