package com.alvaza.chatroom.app.bean

/**
 * One question: keyWord is the right option, idioms are the crossing idioms drawn on the grid.
 */
class GameInfoBean(
    val cur_answer_id: Int?,
    val keyWord: String?,
    val options: List<String>?,
    val idioms: List<IdiomBean>?
)
