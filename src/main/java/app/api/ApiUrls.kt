package app.api

object ApiUrls {
    /** The server base URL; the system property "app.base.url" overrides the default. */
    val baseUrl: String
        get() = System.getProperty("app.base.url") ?: "http://127.0.0.1:8765"

    fun buildUrl(path: String): String = baseUrl + path
}
