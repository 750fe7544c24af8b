/*
 * One ranking row; user_score is var, so it can change in place.
 */
package com.alvaza.chatroom.app.bean

class IntegralRankingBean(
    val user_ranking: String?,
    val user_name: String?,
    val user_avatar: String?,
    var user_score: Int,
    val user_reward: Int
)
