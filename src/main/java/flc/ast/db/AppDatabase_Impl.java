/*
 * Implements the database declared in AppDatabase for Room. The open helper built in
 * createOpenHelper creates both tables on first open, drops them on destructive migration, and
 * checks the on-disk schema against the expected columns on each open. The open callbacks store
 * the live database and start the invalidation tracker, which watches the same two tables.
 * clearAllTables empties both tables in one transaction, then checkpoints and vacuums the file.
 * getDao lazily builds one TransmissionRecordDaoImpl that every caller shares.
 */
package flc.ast.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.transfer.db.BaseDao;
import app.transfer.db.TransmissionRecordDao;
import app.transfer.db.TransmissionRecordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Created lazily by getDao; volatile so a thread that reads it outside the lock sees a fully
   * built instance.
   */
  private volatile TransmissionRecordDao dao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate version 1 must match the @Database version. RoomOpenHelper calls
    // createAllTables on a fresh file, onValidateSchema on open, and the migration hooks when the
    // stored version differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must agree with the TableInfo columns built in
        // onValidateSchema, or a freshly created database fails validation on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PackageSettingEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `orientation` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransmissionRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `name` TEXT, `path` TEXT, `fileSize` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `uriStr` TEXT, `fileType` TEXT)");
        // The master table holds a single row with id 42. On each open Room compares its stored
        // hash with the identity hash passed to RoomOpenHelper below; a mismatch means the schema
        // changed without a version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50dd79f1b4442c72bb3ab607f30099e2')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when destructive fallback replaces migration; registered callbacks are told only
        // after both tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `PackageSettingEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TransmissionRecordEntity`");
        // Read into a local so the loop works on one list reference; a null list means no
        // callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored first so that the tracker setup and every callback below already see the open
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of PackageSettingEntity: id alone forms the primary key (position 1),
        // packageName may be null, orientation may not, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsPackageSettingEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPackageSettingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageSettingEntity.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageSettingEntity.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackageSettingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackageSettingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackageSettingEntity = new TableInfo("PackageSettingEntity", _columnsPackageSettingEntity, _foreignKeysPackageSettingEntity, _indicesPackageSettingEntity);
        final TableInfo _existingPackageSettingEntity = TableInfo.read(db, "PackageSettingEntity");
        // TableInfo equality compares columns, foreign keys and indices. Any difference, including
        // a missing table that reads back with no columns, returns an invalid result whose message
        // shows the expected and found shapes.
        if (!_infoPackageSettingEntity.equals(_existingPackageSettingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PackageSettingEntity(app.rotation.PlaceholderEntity).\n"
                  + " Expected:\n" + _infoPackageSettingEntity + "\n"
                  + " Found:\n" + _existingPackageSettingEntity);
        }
        // Eight columns; only id, fileSize and creationTime are NOT NULL, matching the CREATE
        // statement above.
        final HashMap<String, TableInfo.Column> _columnsTransmissionRecordEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsTransmissionRecordEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmissionRecordEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmissionRecordEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmissionRecordEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmissionRecordEntity.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmissionRecordEntity.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmissionRecordEntity.put("uriStr", new TableInfo.Column("uriStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmissionRecordEntity.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransmissionRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransmissionRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransmissionRecordEntity = new TableInfo("TransmissionRecordEntity", _columnsTransmissionRecordEntity, _foreignKeysTransmissionRecordEntity, _indicesTransmissionRecordEntity);
        final TableInfo _existingTransmissionRecordEntity = TableInfo.read(db, "TransmissionRecordEntity");
        if (!_infoTransmissionRecordEntity.equals(_existingTransmissionRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TransmissionRecordEntity(app.files.TransferRecord).\n"
                  + " Expected:\n" + _infoTransmissionRecordEntity + "\n"
                  + " Found:\n" + _existingTransmissionRecordEntity);
        }
        // Reached only when both tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "50dd79f1b4442c72bb3ab607f30099e2", "9d85098f4238a5b0b660eeb9cfb8f45e");
    // The helper comes from the configured factory with the database name and the callback above,
    // so creation and validation run when a database is first requested from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and the tracker watches
    // only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PackageSettingEntity","TransmissionRecordEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the tables are either emptied together or, on
      // failure, left as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PackageSettingEntity`");
      _db.execSQL("DELETE FROM `TransmissionRecordEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM. SQLite rejects
      // VACUUM inside a transaction, hence the check when this call is nested in an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO type needs type converters.
    _typeConvertersMap.put(BaseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TransmissionRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // At version 1 there are no auto-migrations, so this is an empty fixed-size list.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public TransmissionRecordDao getDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock keeps two racing threads from each creating a DAO.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new TransmissionRecordDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
