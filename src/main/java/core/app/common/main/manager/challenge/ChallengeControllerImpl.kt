package core.app.common.main.manager.challenge

import app.api.ApiUrls
import app.util.ApiClient
import app.util.ResponseParser
import cm.lib.core.im.CMObserver
import cm.lib.core.`in`.ICMObserver
import com.alvaza.chatroom.app.bean.AnswerBean
import com.alvaza.chatroom.app.bean.AnswerResultBean
import com.alvaza.chatroom.app.bean.BaseBean
import com.alvaza.chatroom.app.bean.TotalGameInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChallengeControllerImpl : CMObserver<ChallengeListener>(), ChallengeController {
    private class GameInfoTypeToken : TypeToken<BaseBean<TotalGameInfoBean>>()
    private class AnswerResultTypeToken : TypeToken<BaseBean<AnswerResultBean>>()

    override fun prepare() {
        val params = mutableMapOf<String, Any?>(
            "access_token" to ApiClient.accessToken
        )
        request("/api/v1/group_chat/proverb/game_info", params, GameInfoTypeToken()) { bean ->
            val info = bean?.data
            notifyListener(object : ICMObserver.ICMNotifyListener<ChallengeListener> {
                override fun notify(listener: ChallengeListener) {
                    when {
                        // No answer from the server, or a refusal: show its message and leave.
                        !ResponseParser.isSuccess(bean) -> listener.onErrorMessage(bean?.msg)
                        // A round without questions cannot be played.
                        info == null || info.totalProgress <= 0 || info.data.isNullOrEmpty() ->
                            listener.onChallengeFailed(bean?.msg)
                        else -> listener.onTotalGameInfoLoaded(info)
                    }
                }
            })
        }
    }

    override fun finishChallenge(answers: List<AnswerBean>, consumePower: Boolean) {
        val params = mutableMapOf<String, Any?>(
            "access_token" to ApiClient.accessToken,
            // A JSON array of {"answer": "...", "id": n}, one per question in order.
            "answers" to Gson().toJson(answers),
            "consume_power" to if (consumePower) 1 else 0
        )
        request("/api/v1/group_chat/proverb/submit", params, AnswerResultTypeToken()) { bean ->
            val result = bean?.data
            notifyListener(object : ICMObserver.ICMNotifyListener<ChallengeListener> {
                override fun notify(listener: ChallengeListener) {
                    if (ResponseParser.isSuccess(bean) && result != null) {
                        listener.onAnswerResult(result)
                    } else {
                        // code is the server's code (e.g. 1006 when power is used up), -1 without
                        // a response.
                        listener.onAnswerFailed(bean?.msg, bean?.code ?: -1)
                    }
                }
            })
        }
    }

    override fun giveUp() {
        val params = mutableMapOf<String, Any?>(
            "access_token" to ApiClient.accessToken
        )
        // The server's answer is not awaited: the round is over for the screen right away.
        ApiClient.post(ApiUrls.buildUrl("/api/v1/group_chat/proverb/give_up"), params) { }
        notifyListener(object : ICMObserver.ICMNotifyListener<ChallengeListener> {
            override fun notify(listener: ChallengeListener) {
                listener.onCancelled()
            }
        })
    }

    /**
     * Posts to the app's server and hands the parsed bean (null when there was no readable answer)
     * to onBean on the main thread.
     */
    private fun <T> request(path: String, params: MutableMap<String, Any?>, typeToken: TypeToken<BaseBean<T>>,
                            onBean: (BaseBean<T>?) -> Unit) {
        ApiClient.post(ApiUrls.buildUrl(path), params) { response ->
            var bean: BaseBean<T>? = null
            try {
                val body = ResponseParser.body(response)
                if (body.isNotEmpty()) bean = Gson().fromJson(body, typeToken.type)
            } catch (e: Exception) {}
            onBean(bean)
        }
    }
}
