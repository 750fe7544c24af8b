package app.chat.common.core.utils

/**
 * The emoji array holds code points written in hex, e.g. "0x1F600".
 */
object EmojiConverter {
    fun convert(raw: String): String =
        String(Character.toChars(raw.removePrefix("0x").toInt(16)))
}
