package com.alvaza.chatroom.app.bean

/**
 * totalProgress is the number of questions in the round, data holds them in order.
 */
class TotalGameInfoBean(val totalProgress: Int, val data: List<GameInfoListBean>?)
