/*
 * Stores the user's settings in UtilsMMkv under three fixed keys, so values survive restarts and
 * every instance reads the same store. Each getter reads its key directly, with no caching here.
 */
package chat.lib.app.common.core.setting

import cm.lib.core.im.CMObserver
import cm.lib.utils.UtilsMMkv

/** Keeps each setting in UtilsMMkv. Both switches are on until the user turns them off. */
class UserServiceImpl : CMObserver<Any>(), UserService {
    override fun isSoundEffectEnabled(): Boolean = UtilsMMkv.getBoolean(KEY_SOUND_EFFECT, true)

    override fun setSoundEffectEnabled(enabled: Boolean) {
        UtilsMMkv.putBoolean(KEY_SOUND_EFFECT, enabled)
    }

    override fun isReminderEnabled(): Boolean = UtilsMMkv.getBoolean(KEY_REMINDER, true)

    override fun setReminderEnabled(enabled: Boolean) {
        UtilsMMkv.putBoolean(KEY_REMINDER, enabled)
    }

    /**
     * Unlike the two switches, no default is passed here. enableDebugMode only ever writes true,
     * so no method in this class turns debug mode off.
     */
    override fun isDebugMode(): Boolean = UtilsMMkv.getBoolean(KEY_DEBUG_MODE)

    override fun enableDebugMode() {
        UtilsMMkv.putBoolean(KEY_DEBUG_MODE, true)
    }

    companion object {
        private const val KEY_SOUND_EFFECT = "setting_sound_effect"
        private const val KEY_REMINDER = "setting_reminder"
        private const val KEY_DEBUG_MODE = "setting_debug_mode"
    }
}
