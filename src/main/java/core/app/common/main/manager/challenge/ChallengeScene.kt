package core.app.common.main.manager.challenge

/**
 * Where a challenge was started from: NORMAL_PLAY from the ranking tab, DO_TASK from a family-chat
 * task message. Passed through the intent as a Serializable extra.
 */
enum class ChallengeScene {
    NORMAL_PLAY,
    DO_TASK;

    /**
     * Only a normal play costs physical power and earns score; a task round pays a red packet.
     */
    fun usesPhysicalPower(): Boolean = this == NORMAL_PLAY
}
