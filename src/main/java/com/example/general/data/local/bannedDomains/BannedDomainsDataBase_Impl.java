/*
 * Builds the banned_domains database for Room. The open delegate creates, drops and checks the
 * schema, the invalidation tracker watches the one table, and the DAO is made lazily over this
 * instance. createAllTables runs for a new file, and onValidateSchema compares the table found on
 * disk with the expected one. No type converters, auto-migrations or migration specs are declared,
 * so those methods return empty collections.
 */
package com.example.general.data.local.bannedDomains;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Room database for schema version 1 with the single banned_domains table (what Room's annotation
 * processor would generate; Room.databaseBuilder finds it by name).
 */
public final class BannedDomainsDataBase_Impl extends BannedDomainsDataBase {
  /**
   * Created on the first bannedDomainDao() call and shared afterward, so all callers use one DAO
   * over this database.
   */
  private final Lazy<BannedDomainDao_Impl> _bannedDomainDao = LazyKt.lazy(() -> new BannedDomainDao_Impl(BannedDomainsDataBase_Impl.this));

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The arguments are version 1 and the identity hash. Both hash arguments are the same string,
    // and createAllTables stores that same string.
    return new RoomOpenDelegate(1, "1e2af137cd01c718fb4a2f2fea740b04", "1e2af137cd01c718fb4a2f2fea740b04") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The column types and NOT NULL flags here must match the TableInfo in onValidateSchema,
        // or a file created here would fail validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `banned_domains` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT NOT NULL, `reason` TEXT NOT NULL, `code` INTEGER, `action` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // room_master_table keeps the identity hash so that Room can compare it with the
        // delegate's hash on later opens.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e2af137cd01c718fb4a2f2fea740b04')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only banned_domains is dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `banned_domains`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up invalidation tracking on each newly opened connection.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columns = new LinkedHashMap<String, TableInfo.Column>();
        // Column arguments are the name, the type, notNull, the position in the primary key (1 for
        // id, 0 elsewhere) and no default value.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // code is the one column allowed to be NULL, matching bindNull in the DAO's insert.
        _columns.put("code", new TableInfo.Column("code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a table that has any fails the check.
        final TableInfo _info = new TableInfo("banned_domains", _columns, new LinkedHashSet<TableInfo.ForeignKey>(), new LinkedHashSet<TableInfo.Index>());
        // Describes the table as it exists in the opened file.
        final TableInfo _existing = TableInfo.read(connection, "banned_domains");
        // Any difference in columns, types, nullability, keys or indices gives a failed result
        // whose message shows both descriptions.
        if (!_info.equals(_existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "banned_domains(com.example.general.data.local.bannedDomains.BannedDomainEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views; banned_domains is the one tracked table.
    return new InvalidationTracker(this, new LinkedHashMap<String, String>(), new LinkedHashMap<String, Set<String>>(), "banned_domains");
  }

  @Override
  public void clearAllTables() {
    // The false flag says the table has no foreign keys, so none need deferring while it is
    // cleared.
    super.performClear(false, "banned_domains");
  }

  @Override
  @NonNull
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(BannedDomainDao.class), new ArrayList<KClass<?>>());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    return new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public BannedDomainDao bannedDomainDao() {
    return _bannedDomainDao.getValue();
  }
}
