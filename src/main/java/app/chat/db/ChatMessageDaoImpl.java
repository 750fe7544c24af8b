/*
 * Maps MessageBean objects to rows of the chat_msg_dao table and back through Room. The
 * constructor builds two statement adapters, one for insert-or-replace and one for update by id,
 * and both bind the same eleven columns in the same order. insertAll and update run those adapters
 * inside a transaction on the shared database. The three load methods run SELECT * queries that
 * split rows by the needAnim flag, rebuild each bean column by column, and always close the cursor
 * and release the pooled query in a finally block.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvaza.chatroom.app.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageDao over a single RoomDatabase handed in at construction; no state is kept
 * besides that database and the two adapters built from it.
 */
public final class ChatMessageDaoImpl implements MessageDao {
    /**
     * Shared by both adapters and every query method, so all reads and writes go through the same
     * database and its transaction state.
     */
    public final RoomDatabase database;

    /**
     * Compiled once and reused for each insertAll call; its bind order must stay in step with the
     * column list in its SQL.
     */
    public final EntityInsertionAdapter<MessageBean> insertAdapter;

    /**
     * Used by update; it binds twelve parameters, eleven for SET plus one for the WHERE id match.
     */
    public final EntityDeletionOrUpdateAdapter<MessageBean> updateAdapter;

    public ChatMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MessageBean>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row whose key conflicts is deleted and the new one written in
                // its place, and nullif turns a bean id of 0 into NULL instead of binding 0 as the
                // key.
                return "INSERT OR REPLACE INTO `chat_msg_dao` (`id`,`needAnim`,`isCanClick`,`msg_type`,`red_id`,`step`,`user_id`,`user_msg`,`user_name`,`user_photo`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageBean entity) {
                // Parameter indexes are 1-based and follow the column list exactly: 1 id, 2
                // needAnim, 3 isCanClick, 4 msg_type and so on up to 11 position.
                statement.bindLong(1, entity.getId());
                int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0, which is the encoding
                // the load queries filter on with needAnim = 0 or 1.
                _tmp = entity.getNeedAnim() ? 1 : 0;
                statement.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isCanClick() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                // Each boxed field binds SQL NULL when absent; only a non-null value is unboxed,
                // so a null never reaches bindLong.
                if (entity.getMsg_type() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getMsg_type());
                }
                if (entity.getRed_id() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getRed_id());
                }
                if (entity.getStep() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getStep());
                }
                if (entity.getUser_id() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getUser_id());
                }
                if (entity.getUser_msg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getUser_msg());
                }
                if (entity.getUser_name() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUser_name());
                }
                if (entity.getUser_photo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUser_photo());
                }
                if (entity.getPosition() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPosition());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageBean>(database) {
            @Override
            public String createQuery() {
                // OR ABORT stops this statement and undoes its changes if it breaks a constraint;
                // the first eleven parameters set every column, including id itself.
                return "UPDATE OR ABORT `chat_msg_dao` SET `id` = ?,`needAnim` = ?,`isCanClick` = ?,`msg_type` = ?,`red_id` = ?,`step` = ?,`user_id` = ?,`user_msg` = ?,`user_name` = ?,`user_photo` = ?,`position` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageBean entity) {
                // Same binding order as the insert adapter for parameters 1 to 11, so a change to
                // one column list must be made in both adapters.
                statement.bindLong(1, entity.getId());
                int _tmp;
                _tmp = entity.getNeedAnim() ? 1 : 0;
                statement.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isCanClick() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                if (entity.getMsg_type() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getMsg_type());
                }
                if (entity.getRed_id() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getRed_id());
                }
                if (entity.getStep() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getStep());
                }
                if (entity.getUser_id() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getUser_id());
                }
                if (entity.getUser_msg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getUser_msg());
                }
                if (entity.getUser_name() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUser_name());
                }
                if (entity.getUser_photo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUser_photo());
                }
                if (entity.getPosition() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getPosition());
                }
                // The twelfth parameter selects the row by the bean's current id; if no row has
                // that id, nothing is changed and no error is raised.
                statement.bindLong(12, entity.getId());
            }
        };
    }

    /**
     * Pages through rows with needAnim = 0, newest id first; for example limit 20 and offset 40
     * skips the 40 highest ids and returns the next 20, or fewer near the end.
     */
    @Override
    public List<MessageBean> loadMessages(int limit, int offset) {
        final String _sql = "SELECT * FROM chat_msg_dao where needAnim = 0 order by id desc limit ? offset ?";
        final int _argCount = 2;
        // Takes a query object from Room's shared pool sized for two arguments; it must be
        // released once the cursor is done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are bound by 1-based position: 1 fills the limit placeholder and 2 the offset
        // placeholder.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        // Room checks that the caller is not inside a suspending transaction before running a
        // blocking query on this thread.
        this.database.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal, so the cursor stays live until closed below.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name rather than position because the query uses SELECT *; a
            // missing column throws here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNeedAnim = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "needAnim");
            final int _cursorIndexOfIsCanClick = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isCanClick");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfRedId = CursorUtil.getColumnIndexOrThrow(_cursor, "red_id");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "user_msg");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "user_name");
            final int _cursorIndexOfUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "user_photo");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "position");
            // Pre-sizes the list to the row count; an empty result returns an empty list, never
            // null.
            final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _tmpMsg_type;
                // getInt returns 0 for a NULL column, so each nullable integer is checked with
                // isNull first to keep NULL distinct from a real 0.
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmpMsg_type = null;
                } else {
                    _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsgType);
                }
                final Integer _tmpRed_id;
                if (_cursor.isNull(_cursorIndexOfRedId)) {
                    _tmpRed_id = null;
                } else {
                    _tmpRed_id = _cursor.getInt(_cursorIndexOfRedId);
                }
                final Integer _tmpStep;
                if (_cursor.isNull(_cursorIndexOfStep)) {
                    _tmpStep = null;
                } else {
                    _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                }
                final Integer _tmpUser_id;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUser_id = null;
                } else {
                    _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                }
                final String _tmpUser_msg;
                // Text columns skip the isNull check because getString already gives null for a
                // NULL value.
                _tmpUser_msg = _cursor.getString(_cursorIndexOfUserMsg);
                final String _tmpUser_name;
                _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
                final String _tmpUser_photo;
                _tmpUser_photo = _cursor.getString(_cursorIndexOfUserPhoto);
                final Integer _tmpPosition;
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                }
                final MessageBean _item;
                // The constructor takes only the eight content fields; id, needAnim and isCanClick
                // are filled in afterwards through setters.
                _item = new MessageBean(_tmpMsg_type, _tmpRed_id, _tmpStep, _tmpUser_id, _tmpUser_msg, _tmpUser_name, _tmpUser_photo, _tmpPosition);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpNeedAnim;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNeedAnim);
                // Any non-zero stored value reads as true, matching the 1/0 encoding used when
                // binding.
                _tmpNeedAnim = _tmp != 0;
                _item.setNeedAnim(_tmpNeedAnim);
                final boolean _tmpIsCanClick;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCanClick);
                _tmpIsCanClick = _tmp_1 != 0;
                _item.setCanClick(_tmpIsCanClick);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with needAnim = 1, with no ORDER BY, so the SQL sets no order on the rows
     * and callers should not rely on one.
     */
    @Override
    public List<MessageBean> loadAnimMessages() {
        final String _sql = "SELECT * FROM chat_msg_dao where needAnim = 1";
        final int _argCount = 0;
        // Zero arguments because the filter value is written into the SQL; the pooled query is
        // still released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNeedAnim = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "needAnim");
            final int _cursorIndexOfIsCanClick = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isCanClick");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfRedId = CursorUtil.getColumnIndexOrThrow(_cursor, "red_id");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "user_msg");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "user_name");
            final int _cursorIndexOfUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "user_photo");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "position");
            // Row mapping below is the same as loadMessages, column for column; a change to the
            // bean's fields must be made in all three load methods.
            final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _tmpMsg_type;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmpMsg_type = null;
                } else {
                    _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsgType);
                }
                final Integer _tmpRed_id;
                if (_cursor.isNull(_cursorIndexOfRedId)) {
                    _tmpRed_id = null;
                } else {
                    _tmpRed_id = _cursor.getInt(_cursorIndexOfRedId);
                }
                final Integer _tmpStep;
                if (_cursor.isNull(_cursorIndexOfStep)) {
                    _tmpStep = null;
                } else {
                    _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                }
                final Integer _tmpUser_id;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUser_id = null;
                } else {
                    _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                }
                final String _tmpUser_msg;
                _tmpUser_msg = _cursor.getString(_cursorIndexOfUserMsg);
                final String _tmpUser_name;
                _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
                final String _tmpUser_photo;
                _tmpUser_photo = _cursor.getString(_cursorIndexOfUserPhoto);
                final Integer _tmpPosition;
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                }
                final MessageBean _item;
                _item = new MessageBean(_tmpMsg_type, _tmpRed_id, _tmpStep, _tmpUser_id, _tmpUser_msg, _tmpUser_name, _tmpUser_photo, _tmpPosition);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpNeedAnim;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNeedAnim);
                _tmpNeedAnim = _tmp != 0;
                _item.setNeedAnim(_tmpNeedAnim);
                final boolean _tmpIsCanClick;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCanClick);
                _tmpIsCanClick = _tmp_1 != 0;
                _item.setCanClick(_tmpIsCanClick);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes the whole list as one unit, using the insert-or-replace statement for each bean.
     */
    @Override
    public void insertAll(List<MessageBean> beans) {
        this.database.assertNotSuspendingTransaction();
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every row from this call, not just the failing one.
        this.database.beginTransaction();
        try {
            // An empty list inserts nothing and simply commits an empty transaction.
            this.insertAdapter.insert(beans);
            this.database.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only when it was marked successful above.
            this.database.endTransaction();
        }
    }

    /**
     * Returns the single row with needAnim = 0 that has the highest id, or null when no such row
     * exists.
     */
    @Override
    public MessageBean loadLatestMessage() {
        // In SQLite, limit 0,1 means offset 0 and count 1, so at most one row comes back.
        final String _sql = "SELECT * FROM chat_msg_dao where needAnim = 0 order by id desc limit 0,1";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNeedAnim = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "needAnim");
            final int _cursorIndexOfIsCanClick = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isCanClick");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
            final int _cursorIndexOfRedId = CursorUtil.getColumnIndexOrThrow(_cursor, "red_id");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "user_msg");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "user_name");
            final int _cursorIndexOfUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "user_photo");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "position");
            final MessageBean _result;
            // moveToFirst returns false on an empty result, which routes to the null result below
            // instead of reading an empty cursor.
            if (_cursor.moveToFirst()) {
                final Integer _tmpMsg_type;
                if (_cursor.isNull(_cursorIndexOfMsgType)) {
                    _tmpMsg_type = null;
                } else {
                    _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsgType);
                }
                final Integer _tmpRed_id;
                if (_cursor.isNull(_cursorIndexOfRedId)) {
                    _tmpRed_id = null;
                } else {
                    _tmpRed_id = _cursor.getInt(_cursorIndexOfRedId);
                }
                final Integer _tmpStep;
                if (_cursor.isNull(_cursorIndexOfStep)) {
                    _tmpStep = null;
                } else {
                    _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                }
                final Integer _tmpUser_id;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUser_id = null;
                } else {
                    _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                }
                final String _tmpUser_msg;
                _tmpUser_msg = _cursor.getString(_cursorIndexOfUserMsg);
                final String _tmpUser_name;
                _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
                final String _tmpUser_photo;
                _tmpUser_photo = _cursor.getString(_cursorIndexOfUserPhoto);
                final Integer _tmpPosition;
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                    _tmpPosition = null;
                } else {
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                }
                _result = new MessageBean(_tmpMsg_type, _tmpRed_id, _tmpStep, _tmpUser_id, _tmpUser_msg, _tmpUser_name, _tmpUser_photo, _tmpPosition);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final boolean _tmpNeedAnim;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNeedAnim);
                _tmpNeedAnim = _tmp != 0;
                _result.setNeedAnim(_tmpNeedAnim);
                final boolean _tmpIsCanClick;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCanClick);
                _tmpIsCanClick = _tmp_1 != 0;
                _result.setCanClick(_tmpIsCanClick);
            } else {
                // Null is returned, not thrown, so callers must check for an empty table.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overwrites the stored row whose id equals bean.getId() with every field of the bean.
     */
    @Override
    public void update(MessageBean bean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the bean and runs the UPDATE once; the returned count of changed rows
            // is not used here, so an id with no row passes without notice.
            this.updateAdapter.handle(bean);
            // Marks the work for commit only after handle returns; an exception from the UPDATE
            // skips this and the transaction rolls back in endTransaction.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
