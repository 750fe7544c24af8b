package app.util

import cm.lib.core.`in`.CMHttpResult
import cm.lib.utils.UtilsLog
import com.alvaza.chatroom.app.bean.BaseBean

object ResponseParser {
    /** The UTF-8 body, or "" when there is none. */
    fun body(response: CMHttpResult?): String =
        response?.buffer?.toString(Charsets.UTF_8) ?: ""

    /** Code 1 is success. */
    fun isSuccess(bean: BaseBean<*>?): Boolean = bean?.code == 1

    /** Runs onSuccess when bean succeeded; otherwise logs msg with the server's message. */
    fun handle(bean: BaseBean<*>?, msg: String, onSuccess: () -> Unit) {
        if (isSuccess(bean)) {
            onSuccess()
        } else {
            UtilsLog.logI("response", "$msg ${bean?.msg}")
        }
    }
}
