package com.chat.room.app.core.chat

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver
import com.alvaza.chatroom.app.bean.MessageBean

/**
 * The family chat: pages of stored history, and "reading", during which new messages arrive one by
 * one and are stored.
 */
interface ChatManager : ICMMgr, ICMObserver<ChatListener> {
    /** merge false loads the newest page, merge true the next older one. */
    fun loadHistory(merge: Boolean = false)

    fun startReading()

    fun stopReading()

    /** Lets reading go on after the newest message was waiting for the user. */
    fun refreshState()

    /** Writes the message back to the database. */
    fun updateMessage(msg: MessageBean)
}
