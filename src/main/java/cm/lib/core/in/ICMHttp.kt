package cm.lib.core.`in`

interface ICMHttp : ICMMgr {
    /**
     * Blocks until the form POST of params (null values skipped) is answered.
     */
    fun requestToBufferByPostSync(url: String, params: Map<String, Any?>?, headers: Map<String, String>?): CMHttpResult
}
