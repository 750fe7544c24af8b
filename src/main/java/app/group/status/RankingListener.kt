/*
 * Receives the user's own entry, the fetched ranking list, or a load error.
 */
package app.group.status

import com.alvaza.chatroom.app.bean.IntegralRankingBean

interface RankingListener {
    fun onUserRanking(info: IntegralRankingBean)
    fun onRankingList(list: List<IntegralRankingBean>)
    /**
     * message is null whenever the presenter could not parse a response.
     */
    fun onRankingError(message: String?)
}
