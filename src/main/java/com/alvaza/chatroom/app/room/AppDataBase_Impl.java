/*
 * Builds the open helper that creates, drops and opens the single chat_msg_dao table at schema
 * version 1, plus that table's invalidation tracker and the message DAO. RoomOpenHelper checks a
 * stored database against version 1 and the identity hash "chat_msg_dao_v1", so changing the table
 * means updating both. clearAllTables empties the table inside a transaction and only off the main
 * thread.
 */
package com.alvaza.chatroom.app.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.db.ChatMessageDaoImpl;
import app.chat.db.MessageDao;

/**
 * The database behind AppDataBase. Room.databaseBuilder finds this class by name, so it must stay
 * next to AppDataBase and be called AppDataBase_Impl.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * volatile so the double-checked creation in messageDao hands other threads a fully built DAO.
     */
    private volatile MessageDao _messageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The columns are the ones ChatMessageDaoImpl writes and reads.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_msg_dao` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `needAnim` INTEGER NOT NULL, `isCanClick` INTEGER NOT NULL, `msg_type` INTEGER, `red_id` INTEGER, `step` INTEGER, `user_id` INTEGER, `user_msg` TEXT, `user_name` TEXT, `user_photo` TEXT, `position` INTEGER)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this on destructive migration, before createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `chat_msg_dao`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened connection for the base class, then lets the tracker set up its
                // bookkeeping on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "chat_msg_dao_v1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory chosen on the builder supplies the SQLite implementation; a null config.name
        // gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists the tables observers can watch; it must name each table createAllTables makes.
        return new InvalidationTracker(this, "chat_msg_dao");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE fails, setTransactionSuccessful is skipped and endTransaction rolls it
            // back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chat_msg_dao`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public MessageDao messageDao() {
        // One DAO per database, made on first use.
        if (_messageDao == null) {
            // Locks on the database so two threads cannot both construct a DAO.
            synchronized (this) {
                if (_messageDao == null) {
                    _messageDao = new ChatMessageDaoImpl(this);
                }
            }
        }
        return _messageDao;
    }
}
