package app.util

import android.os.Handler
import android.os.Looper
import cm.lib.CMLibFactory
import cm.lib.core.`in`.CMHttpResult
import cm.lib.core.`in`.ICMHttp
import cm.lib.core.`in`.ICMThreadPool
import cm.lib.utils.UtilsEncrypt
import cm.lib.utils.UtilsMMkv

object ApiClient {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The token LoginManager stored after logging in. */
    val accessToken: String
        get() = UtilsMMkv.getString("accessToken")

    /**
     * Sends the signed params on the thread pool and hands the response to callback on the main
     * thread.
     */
    fun post(url: String, params: Map<String, Any?>, callback: (CMHttpResult) -> Unit) {
        val signed = sign(params)
        CMLibFactory.getInstance().createInstance(ICMThreadPool::class.java).run(Runnable {
            val response = CMLibFactory.getInstance().createInstance(ICMHttp::class.java)
                .requestToBufferByPostSync(url, signed, null)
            mainHandler.post { callback(response) }
        })
    }

    /**
     * A copy of params with "sign": the MD5 of the non-null params sorted by key, joined as
     * "k1=v1&k2=v2".
     */
    fun sign(params: Map<String, Any?>): MutableMap<String, Any?> {
        val text = params.filterValues { it != null }.toSortedMap().entries
            .joinToString("&") { "${it.key}=${it.value}" }
        val signed = params.toMutableMap()
        signed["sign"] = UtilsEncrypt.encryptByMD5(text)
        return signed
    }
}
