/*
 * Maps each call kind to the integer code sent to the server as is_video.
 */
package app.group.status

enum class CallType(val value: Int) {
    VIDEO(1),
    NORMAL(2)
}
