package com.chat.room.app.core.data

import cm.lib.core.`in`.ICMMgr

interface ChatRepository : ICMMgr {
    /** True while a red packet is being received; the chat then only shows a toast. */
    fun isReceivingRedPacket(): Boolean
}
