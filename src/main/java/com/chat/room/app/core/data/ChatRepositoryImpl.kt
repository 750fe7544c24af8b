/*
 * Answers whether a red packet is being received from one private flag that starts false.
 */
package com.chat.room.app.core.data

class ChatRepositoryImpl : ChatRepository {

    private var receivingRedPacket = false

    override fun isReceivingRedPacket(): Boolean = receivingRedPacket
}
