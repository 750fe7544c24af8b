package core.app.common.main.manager.challenge

enum class ChallengeState {
    INIT,
    CHALLENGING,
    FINISH;

    /**
     * Outside CHALLENGING the screen closes directly; during it Back asks before giving up.
     */
    fun isClosable(): Boolean = this != CHALLENGING
}
