package cm.scene2.utils

object DateUtil {
    /**
     * Seconds as mm:ss, e.g. 75 -> "01:15"; an hour or more as HH:mm:ss.
     */
    fun formatSecond(second: Int): String {
        val hours = second / 3600
        val minutes = second % 3600 / 60
        val seconds = second % 60
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }
}
