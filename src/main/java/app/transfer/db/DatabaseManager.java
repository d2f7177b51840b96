/*
 * Holds one process-wide Room database file, app.db, and hands out its transfer record DAO.
 */
package app.transfer.db;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;

import flc.ast.db.AppDatabase;

public class DatabaseManager {
    public final AppDatabase mDatabase;

    public static volatile DatabaseManager instance;

    /**
     * allowMainThreadQueries lets DAO calls run on the UI thread; fallbackToDestructiveMigration
     * recreates tables when no migration covers a schema version change, losing stored records.
     */
    public DatabaseManager() {
        mDatabase = Room.databaseBuilder(Utils.getApp(), AppDatabase.class, "app.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Builds the database on first call and returns the same instance afterwards.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public TransmissionRecordDao getRecordDao() {
        return mDatabase.getDao();
    }
}
