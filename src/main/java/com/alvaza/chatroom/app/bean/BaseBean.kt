package com.alvaza.chatroom.app.bean

/**
 * Envelope of every server answer: code 1 is success, otherwise msg tells why.
 */
class BaseBean<T>(val code: Int, val msg: String?, val data: T)
