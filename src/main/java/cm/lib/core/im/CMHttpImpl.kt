/*
 * Sends a form-encoded POST and waits for the answer. It packs the status code, body bytes or
 * error into a CMHttpResult instead of throwing.
 */
package cm.lib.core.im

import cm.lib.core.`in`.CMHttpResult
import cm.lib.core.`in`.ICMHttp
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** Form POSTs with OkHttp. */
class CMHttpImpl : ICMHttp {

    private val client = OkHttpClient()

    override fun requestToBufferByPostSync(
        url: String,
        params: Map<String, Any?>?,
        headers: Map<String, String>?
    ): CMHttpResult {
        val result = CMHttpResult()
        try {
            val form = FormBody.Builder(Charsets.UTF_8)
            // Entries with null values are dropped and the rest are sent via toString, so the
            // number 5 goes as the text 5.
            params?.forEach { (key, value) ->
                if (value != null) form.add(key, value.toString())
            }
            val builder = Request.Builder().url(url).post(form.build())
            headers?.forEach { (key, value) -> builder.addHeader(key, value) }
            // execute blocks the calling thread, and use closes the response even if reading the
            // body fails.
            client.newCall(builder.build()).execute().use { response ->
                result.code = response.code
                result.buffer = response.body?.bytes()
            }
        } catch (e: Exception) {
            // On any failure, result keeps whatever was set before the failure, plus the
            // exception.
            result.exception = e
        }
        return result
    }
}
