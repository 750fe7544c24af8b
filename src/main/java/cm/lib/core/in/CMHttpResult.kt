package cm.lib.core.`in`

/** One HTTP answer: the body bytes and status code, or the exception that stopped the request. */
class CMHttpResult(
    var buffer: ByteArray? = null,
    var code: Int = 0,
    var exception: Exception? = null
)
