/*
 * Nullable counts and scores, so callers must handle a missing value.
 */
package com.alvaza.chatroom.app.bean

class AnswerResultBean(
    val answer_right_num: Int?,
    val answer_right_score: Int?,
    val user_score: Int? = null
)
