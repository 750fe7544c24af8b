package com.alvaza.chatroom.app.bean

/**
 * One submitted answer: the chosen word and the id of the question it answers.
 */
class AnswerBean(val answer: String, val id: Int)
