/*
 * Declares the Room database over the PlaceholderEntity and TransferRecord entities at schema
 * version 1, with a single TransmissionRecordDao accessor for all record access.
 */
package flc.ast.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.files.TransferRecord;
import app.transfer.db.TransmissionRecordDao;
import app.rotation.PlaceholderEntity;

@Database(
        entities = {
                PlaceholderEntity.class,
                TransferRecord.class,
        },
        exportSchema = false, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TransmissionRecordDao getDao();
}
