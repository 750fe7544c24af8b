package com.alvaza.chatroom.app.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat message, one row of chat_msg_dao. msg_type 2 is a red packet, 3 a challenge.
 * Every constructor value has a default, so a no-argument constructor exists for Gson.
 */
@Entity(tableName = "chat_msg_dao")
class MessageBean(
    val msg_type: Int? = null,
    val red_id: Int? = null,
    val step: Int? = null,
    val user_id: Int? = null,
    val user_msg: String? = null,
    val user_name: String? = null,
    val user_photo: String? = null,
    val position: Int? = null
) {
    /**
     * 0 lets SQLite assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var needAnim: Boolean = false

    /**
     * Stored in column isCanClick; Java reads it as isCanClick()/setCanClick().
     */
    @ColumnInfo(name = "isCanClick")
    @get:JvmName("isCanClick")
    var canClick: Boolean = true
}
