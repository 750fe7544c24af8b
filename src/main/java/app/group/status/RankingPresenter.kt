/*
 * Holds the user's own ranking entry and loads the current ranking list from the server, fanning
 * results out to registered listeners. setRankingInfo must run before updateUserScore has any
 * effect, because the score is written into the held entry and notifications are skipped while
 * none is held. Loading sends the stored access token and reports either the list or the error
 * message.
 */
package app.group.status

import app.api.ApiUrls
import app.util.ApiClient
import app.util.ResponseParser
import cm.lib.core.im.CMObserver
import cm.lib.core.`in`.ICMObserver
import com.alvaza.chatroom.app.bean.BaseBean
import com.alvaza.chatroom.app.bean.IntegralRankingBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RankingPresenter : CMObserver<RankingListener>(), RankingManager {
    private class RankingTypeToken : TypeToken<BaseBean<List<IntegralRankingBean>>>()
    /**
     * Null until setRankingInfo runs; updateUserScore changes it in place.
     */
    private var rankingInfo: IntegralRankingBean? = null

    fun notifyRankingChanged() {
        notifyListener(object: ICMObserver.ICMNotifyListener<RankingListener> {
            override fun notify(listener: RankingListener) {
                // With no entry set, each listener is skipped, so early notifications are silent.
                if (rankingInfo == null) return
                listener.onUserRanking(rankingInfo!!)
            }
        })
    }

    override fun setRankingInfo(info: IntegralRankingBean) {
        rankingInfo = info
        notifyRankingChanged()
    }

    override fun updateUserScore(score: Int) {
        // Changes the held object itself, so anyone keeping the same instance sees the new score.
        rankingInfo?.user_score = score
        notifyRankingChanged()
    }

    override fun loadRanking() {
        val params = mutableMapOf<String, Any?>(
            "access_token" to ApiClient.accessToken
        )
        ApiClient.post(ApiUrls.buildUrl("/api/v1/group_chat/proverb/ranking/cur"), params) { response ->
            var bean: BaseBean<List<IntegralRankingBean>>? = null
            try {
                val body = ResponseParser.body(response)
                if (body.isNotEmpty()) bean = Gson().fromJson(body, RankingTypeToken().type)
            } catch (e: Exception) {}
            // isSuccess picks exactly one of the two notifiers, so each load gives every listener
            // one callback: the list on success, the server's msg otherwise.
            if (ResponseParser.isSuccess(bean)) {
                notifyListener(RankingDataNotifier(bean))
            } else {
                notifyListener(RankingErrorNotifier(bean))
            }
        }
    }

    /**
     * Used only when isSuccess accepted the bean, and hands listeners the parsed list.
     */
    private class RankingDataNotifier(val bean: BaseBean<List<IntegralRankingBean>>?) : ICMObserver.ICMNotifyListener<RankingListener> {
        override fun notify(listener: RankingListener) {
            listener.onRankingList(bean?.data!!)
        }
    }

    private class RankingErrorNotifier(val bean: BaseBean<List<IntegralRankingBean>>?) : ICMObserver.ICMNotifyListener<RankingListener> {
        override fun notify(listener: RankingListener) {
            // msg is null whenever parsing left bean null, for example after an empty body.
            listener.onRankingError(bean?.msg)
        }
    }
}
