package com.chat.room.app.core.chat

import com.alvaza.chatroom.app.bean.MessageBean

interface ChatListener {
    /** A message that was just stored while reading. */
    fun onNewMessage(msg: MessageBean)

    /** A page of stored messages, newest first; merge is true for an older page. */
    fun onHistoryLoaded(merge: Boolean, hasMore: Boolean, list: List<MessageBean>?)
}
