/*
 * Results a challenge controller reports: loaded round info, an answer result or failure with its
 * code, a failed or refused preparation, and cancellation.
 */
package core.app.common.main.manager.challenge

import com.alvaza.chatroom.app.bean.AnswerResultBean
import com.alvaza.chatroom.app.bean.TotalGameInfoBean

interface ChallengeListener {
    fun onTotalGameInfoLoaded(info: TotalGameInfoBean)
    fun onAnswerResult(result: AnswerResultBean)
    fun onAnswerFailed(hint: String?, code: Int)
    fun onChallengeFailed(hint: String?)
    fun onErrorMessage(hint: String?)
    fun onCancelled()
}
