package chat.lib.app.common.core.setting

/**
 * The user's settings, kept across restarts: the sound-effect and reminder switches and the debug
 * mode turned on from the About screen.
 */
interface UserService {
    fun isSoundEffectEnabled(): Boolean
    fun setSoundEffectEnabled(enabled: Boolean)
    fun isReminderEnabled(): Boolean
    fun setReminderEnabled(enabled: Boolean)
    fun isDebugMode(): Boolean
    fun enableDebugMode()
}
