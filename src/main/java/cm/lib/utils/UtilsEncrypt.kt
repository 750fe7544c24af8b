package cm.lib.utils

import java.security.MessageDigest

object UtilsEncrypt {
    /** Lowercase hex MD5 of the UTF-8 bytes of text. */
    @JvmStatic
    fun encryptByMD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
