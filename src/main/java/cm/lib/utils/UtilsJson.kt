package cm.lib.utils

import org.json.JSONObject

object UtilsJson {
    /** Puts value under key; a failure leaves json unchanged. */
    @JvmStatic
    fun JsonSerialization(json: JSONObject?, key: String, value: Any?) {
        try {
            json?.put(key, value)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds an impl from the object under key through its Deserialization(JSONObject) method.
     * Returns null when the key holds no object or the impl can't be built.
     */
    @JvmStatic
    fun <T> JsonUnserialization(json: JSONObject?, key: String, intf: Class<T>, impl: Class<out T>): T? {
        val sub = json?.optJSONObject(key) ?: return null
        return try {
            val instance = impl.newInstance()
            impl.getMethod("Deserialization", JSONObject::class.java).invoke(instance, sub)
            intf.cast(instance)
        } catch (e: Exception) {
            null
        }
    }
}
