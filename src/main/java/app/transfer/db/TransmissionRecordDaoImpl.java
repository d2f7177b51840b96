/*
 * Implements the transfer record DAO with explicit SQL against the TransmissionRecordEntity table.
 * Writes go through an insertion adapter or a deletion adapter that bind TransferRecord fields to
 * statement slots, each call wrapped in its own transaction. Reads bind a file type, walk a cursor
 * and rebuild records. The two enum fields are stored as their constant names through the paired
 * helpers at the end. The field-to-column mapping must match in both directions: direction to
 * type, size to fileSize, lastModified to creationTime, uri to uriStr.
 */
package app.transfer.db;

import helper.FileNameHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.files.TransferRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import stark.common.basic.constant.FileType;

public final class TransmissionRecordDaoImpl implements TransmissionRecordDao {
    /**
     * The database every statement and transaction in this class runs on.
     */
    public final RoomDatabase __db;

    /**
     * Binds all eight columns of a record to the INSERT below; shared by insert and insertAll.
     */
    public final EntityInsertionAdapter<TransferRecord> __insertionAdapterOfTransmissionRecordEntity;

    /**
     * Binds only the id, so delete matches a row by recordId alone and ignores every other field.
     */
    public final EntityDeletionOrUpdateAdapter<TransferRecord> __deletionAdapterOfTransmissionRecordEntity;

    public TransmissionRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransmissionRecordEntity = new EntityInsertionAdapter<TransferRecord>(__db) {
            @Override
            protected String createQuery() {
                // Slot order must match the bind indexes below. nullif turns a recordId of 0 into
                // NULL for id. OR ABORT makes a constraint conflict abort the statement and throw.
                return "INSERT OR ABORT INTO `TransmissionRecordEntity` (`id`,`type`,`name`,`path`,`fileSize`,`creationTime`,`uriStr`,`fileType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TransferRecord value) {
                stmt.bindLong(1, value.recordId);
                // Nullable reference fields bind NULL explicitly rather than passing null to
                // bindString.
                if (value.direction == null) {
                    stmt.bindNull(2);
                } else {
                    final String _tmp = transferTypeToString(TransmissionRecordDaoImpl.this, value.direction);
                    stmt.bindString(2, _tmp);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                // size and lastModified are primitives, so they bind directly with no null branch.
                stmt.bindLong(5, value.size);
                stmt.bindLong(6, value.lastModified);
                if (value.uri == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.uri);
                }
                if (value.fileType == null) {
                    stmt.bindNull(8);
                } else {
                    // fileType is stored by name, e.g. FileType.IMAGE becomes "IMAGE", the form
                    // __stringToFileType reads back.
                    final String _tmp_1 = fileTypeToString(value.fileType);
                    stmt.bindString(8, _tmp_1);
                }
            }
        };
        this.__deletionAdapterOfTransmissionRecordEntity = new EntityDeletionOrUpdateAdapter<TransferRecord>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `TransmissionRecordEntity` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TransferRecord value) {
                // An id with no matching row deletes nothing and raises no error.
                stmt.bindLong(1, value.recordId);
            }
        };
        new EntityDeletionOrUpdateAdapter<TransferRecord>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `TransmissionRecordEntity` SET `id` = ?,`type` = ?,`name` = ?,`path` = ?,`fileSize` = ?,`creationTime` = ?,`uriStr` = ?,`fileType` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TransferRecord value) {
                stmt.bindLong(1, value.recordId);
                if (value.direction == null) {
                    stmt.bindNull(2);
                } else {
                    final String _tmp = transferTypeToString(TransmissionRecordDaoImpl.this, value.direction);
                    stmt.bindString(2, _tmp);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                stmt.bindLong(5, value.size);
                stmt.bindLong(6, value.lastModified);
                if (value.uri == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.uri);
                }
                if (value.fileType == null) {
                    stmt.bindNull(8);
                } else {
                    final String _tmp_1 = fileTypeToString(value.fileType);
                    stmt.bindString(8, _tmp_1);
                }
                stmt.bindLong(9, value.recordId);
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TransmissionRecordEntity";
                return _query;
            }
        };
    }

    @Override
    public List<TransferRecord> queryByFileType(FileType fileType) {
        final String _sql = "SELECT * FROM TransmissionRecordEntity WHERE fileType = ?";
        // The statement comes from a shared pool with one argument slot and is released in finally
        // to return it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null fileType binds NULL, and since fileType = NULL never matches in SQL, the result
        // is an empty list.
        if (fileType == null) {
            _statement.bindNull(_argIndex);
        } else {
            final String _tmp = fileTypeToString(fileType);
            _statement.bindString(_argIndex, _tmp);
        }
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The false flag means the cursor is used as returned rather than copied first; no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws instead of reading the wrong data.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uriStr");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            // The row count sizes the list up front; no matching rows give an empty list, never
            // null.
            final List<TransferRecord> _result = new ArrayList<TransferRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TransferRecord _item;
                _item = new TransferRecord();
                _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
                // direction and fileType go through the string-to-enum helpers: NULL becomes a
                // null enum, while an unknown stored name throws and ends the whole query.
                _item.direction = __stringToTransferType(_cursor.getString(_cursorIndexOfDirection));
                // Text columns check isNull first so a NULL cell becomes a null field.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.fileType = __stringToFileType(_cursor.getString(_cursorIndexOfFileType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(TransferRecord entity) {
        // setTransactionSuccessful runs only if the adapter call returns, so an exception leaves
        // endTransaction to roll the write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTransmissionRecordEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(TransferRecord entity) {
        // Same transaction pattern as insert, around the id-only delete.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTransmissionRecordEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<TransferRecord> entityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list shares one transaction: if the third record hits a constraint, the
            // first two are rolled back too and nothing is stored.
            __insertionAdapterOfTransmissionRecordEntity.insert(entityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Maps each FileType constant to its own name. Null gives null so callers can bind NULL, and
     * any constant not listed throws IllegalArgumentException.
     */
    public final String fileTypeToString(FileType _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case VIDEO:
                    return "VIDEO";
                case AUDIO:
                    return "AUDIO";
                case IMAGE:
                    return "IMAGE";
                case APK:
                    return "APK";
                case OTHER:
                    return "OTHER";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * Reverse of fileTypeToString. Matching is exact and case-sensitive, so "image" throws rather
     * than mapping to IMAGE.
     */
    public final FileType __stringToFileType(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "VIDEO":
                return FileType.VIDEO;
            case "AUDIO":
                return FileType.AUDIO;
            case "IMAGE":
                return FileType.IMAGE;
            case "APK":
                return FileType.APK;
            case "OTHER":
                return FileType.OTHER;
            default:
                throw new IllegalArgumentException(FileNameHelper.concat("Can't convert value to enum, unknown value: ", _value));
        }
    }

    /**
     * Same scheme for direction, e.g. RECEIVE becomes "RECEIVE". The dao argument is only checked
     * for null, throwing NullPointerException if absent; the insertion adapter passes the
     * enclosing instance.
     */
    public static String transferTypeToString(TransmissionRecordDaoImpl dao, TransferRecord.Direction _value) {
        Objects.requireNonNull(dao);
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case SENDING:
                    return "SENDING";
                case RECEIVE:
                    return "RECEIVE";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * Reverse of transferTypeToString: NULL gives a null direction, and any string other than
     * "SENDING" or "RECEIVE" throws.
     */
    public final TransferRecord.Direction __stringToTransferType(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "SENDING":
                return TransferRecord.Direction.SENDING;
            case "RECEIVE":
                return TransferRecord.Direction.RECEIVE;
            default:
                throw new IllegalArgumentException(FileNameHelper.concat("Can't convert value to enum, unknown value: ", _value));
        }
    }
}
