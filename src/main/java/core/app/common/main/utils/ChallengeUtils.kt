package core.app.common.main.utils

import cm.lib.utils.UtilsLog

object ChallengeUtils {
    /**
     * Records that a round's answers are being submitted.
     */
    fun onSubmit(consumePower: Boolean) {
        UtilsLog.log("challenge", "submit", consumePower)
    }
}
