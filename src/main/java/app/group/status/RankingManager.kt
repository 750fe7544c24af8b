/*
 * Contract for holding the user's ranking entry, adjusting its score and fetching the current
 * ranking from the server.
 */
package app.group.status

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver
import com.alvaza.chatroom.app.bean.IntegralRankingBean

interface RankingManager : ICMMgr, ICMObserver<RankingListener> {
    fun setRankingInfo(info: IntegralRankingBean)
    fun updateUserScore(score: Int)
    fun loadRanking()
}
