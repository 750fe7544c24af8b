package core.app.common.main.manager.challenge

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver
import com.alvaza.chatroom.app.bean.AnswerBean

interface ChallengeController : ICMMgr, ICMObserver<ChallengeListener> {
    /**
     * Loads a new round's questions; the result arrives through onTotalGameInfoLoaded, or
     * onChallengeFailed / onErrorMessage.
     */
    fun prepare()

    /**
     * Submits the answers; the result arrives through onAnswerResult or onAnswerFailed.
     */
    fun finishChallenge(answers: List<AnswerBean>, consumePower: Boolean)

    /**
     * Abandons the round on the server and reports onCancelled.
     */
    fun giveUp()
}
