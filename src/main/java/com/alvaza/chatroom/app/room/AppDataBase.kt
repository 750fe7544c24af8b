/*
 * Room database holding MessageBean rows, reached through one lazily built shared `database`
 * instance whose messageDao() gives access to the stored messages.
 */
package com.alvaza.chatroom.app.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chat.db.MessageDao
import com.alvaza.chatroom.app.HApplication
import com.alvaza.chatroom.app.bean.MessageBean

@Database(entities = [MessageBean::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun messageDao(): MessageDao

    companion object {
        /**
         * Built on first access from HApplication.context, so that context must already be set by
         * then; the schema is version 1 with no migrations.
         */
        val database: AppDataBase by lazy {
            Room.databaseBuilder(HApplication.context, AppDataBase::class.java, "Chat_Msg.db")
                .build()
        }
    }
}
