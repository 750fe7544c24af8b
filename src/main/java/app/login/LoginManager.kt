/*
 * Performs the login request on a pool thread and stores the returned access token and device id.
 * login hands LoginTask to the thread pool, and the task builds and signs fixed parameters, posts
 * them synchronously, parses the reply and writes the values into MMKV storage. accessToken reads
 * back the same key the task writes. The logged-in flag is kept apart from this: nothing in
 * LoginTask sets it, and only setLoggedIn changes it.
 */
package app.login

import android.text.TextUtils
import app.api.ApiUrls
import app.util.ApiClient
import shared.chat.client.app.utils.ColorUtils
import app.util.ResponseParser
import cm.lib.CMLibFactory
import cm.lib.core.`in`.ICMHttp
import cm.lib.core.`in`.ICMThreadPool
import cm.lib.utils.UtilsLog
import cm.lib.utils.UtilsMMkv
import com.alvaza.chatroom.app.bean.BaseBean
import com.alvaza.chatroom.app.bean.LoginResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LoginManager {
    object LoginTask : Runnable {
        private class LoginTypeToken: TypeToken<BaseBean<LoginResult>>()
        override fun run() {
            val params = mutableMapOf<String, Any?>(
                "place" to "HW",
                "login_time" to System.currentTimeMillis().toString(),
                "edition" to 1,
                "oauth_code" to "1",
                "city" to "北京"
            )
            val url = ApiUrls.buildUrl("/api/v1/group_chat/login")
            /**
             * Signing wraps the raw params, and the signed map is both logged and sent.
             */
            val realParams = ApiClient.sign(params)
            var bean: BaseBean<LoginResult>? = null
            UtilsLog.logI(
                "requestData", "request:${url}\n" +
                        " para:$realParams"
            )
            /**
             * Blocks until the reply arrives, which is why login runs the task on the pool and not
             * on the caller's thread.
             */
            val response = CMLibFactory.getInstance().createInstance(ICMHttp::class.java)
                .requestToBufferByPostSync(
                    url, realParams, null
                )
            // The body carries the access token, so only its presence is logged
            UtilsLog.logI(
                "requestData", "response:$url \n ${
                    if (ColorUtils.isValid(ResponseParser.body(response))) "<body hidden>" else response.exception
                } "
            )
            try {
                val body = ResponseParser.body(response)
                bean = if (body.isEmpty()) null else Gson().fromJson(body, LoginTypeToken().type)
            } catch (e: Exception) {
            }
            /**
             * Only code 1 is logged as success; a parse failure leaves bean null, so it logs
             * failed.
             */
            UtilsLog.log("login", if (bean?.code == 1) "success" else "failed", null)
            /**
             * An empty or missing token is not written, so a failed login keeps any token stored
             * earlier.
             */
            bean?.data?.access_token?.let { token ->
                if (!TextUtils.isEmpty(
                        token
                    )
                ) UtilsMMkv.putString("accessToken", token)
            }
            bean?.data?.user_device_id?.let { deviceId ->
                if (!TextUtils.isEmpty(
                        deviceId
                    )
                ) UtilsMMkv.putString("device_id", deviceId)
            }
        }
    }

    /**
     * Reflects only setLoggedIn and starts false.
     */
    val isLoggedIn: Boolean
        get() = loggedIn

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }

    private var loggedIn: Boolean = false

    val accessToken: String
        get() = UtilsMMkv.getString("accessToken")

    fun login() {
        UtilsLog.log("login", "request", null)
        CMLibFactory.getInstance().createInstance(ICMThreadPool::class.java).run(
            LoginTask
        )
    }
}
