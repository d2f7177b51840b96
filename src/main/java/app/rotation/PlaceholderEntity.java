package app.rotation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A per-app orientation setting; its table is created by AppDatabase_Impl.
 */
@Entity(tableName = "PackageSettingEntity")
public class PlaceholderEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String packageName;
    public int orientation;
}
