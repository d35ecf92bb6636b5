/*
 * Defines schema version 1 with the single users_funnel_actions table, checks an existing file
 * against it when it opens, and hands out one DAO instance. createOpenDelegate supplies the
 * create, drop and validate steps that Room runs for the file. onOpen starts the invalidation
 * tracker that createInvalidationTracker builds over the same table, which the DAO's stream
 * depends on. No migrations or auto-migrations are declared.
 */
package com.example.general.data.local.funnel;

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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Room database for schema version 1 with the single users_funnel_actions table.
 */
public final class FunnelDataBase_Impl extends FunnelDataBase {
  /**
   * The DAO and its adapters are built on the first funnelActionDao call and reused afterwards,
   * and Kotlin's default lazy is synchronized, so concurrent first calls get the same instance.
   */
  private final Lazy _funnelActionsDao = LazyKt.lazy(new Function0<FunnelActionsDao_Impl>() {
    @Override
    public FunnelActionsDao_Impl invoke() {
      return new FunnelActionsDao_Impl(FunnelDataBase_Impl.this);
    }
  });

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first string is the value createAllTables writes into room_master_table, which Room
    // reads back on later opens to compare against this delegate.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "4460f383e15ca16b3f071399f2b2824c", "bab8928eb33c1ec1adb7b7a3695d5cc0") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The column types and NOT NULL flags here must agree with the expected TableInfo in
        // onValidateSchema, or opening an existing file fails validation. AUTOINCREMENT is what
        // gives rows inserted with id 0 a fresh id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `users_funnel_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action_type` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4460f383e15ca16b3f071399f2b2824c')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the data table is dropped here, not room_master_table.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `users_funnel_actions`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the tracker on each opened connection so writes to users_funnel_actions re-run
        // the flow from getActionsStream.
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
        final Map<String, TableInfo.Column> _columnsFunnelActionEntity = new LinkedHashMap<String, TableInfo.Column>();
        // The arguments are name, type, not null, primary key position and default value, so id is
        // the first primary key column and the others, with position 0, belong to no key.
        _columnsFunnelActionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunnelActionEntity.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunnelActionEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFunnelActionEntity = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesFunnelActionEntity = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoFunnelActionEntity = new TableInfo("users_funnel_actions", _columnsFunnelActionEntity, _foreignKeysFunnelActionEntity, _indicesFunnelActionEntity);
        // The table actually on disk is compared with the expected one, and on any difference the
        // result is invalid and its message shows both descriptions.
        final TableInfo _existingFunnelActionEntity = TableInfo.read(connection, "users_funnel_actions");
        if (!_infoFunnelActionEntity.equals(_existingFunnelActionEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "users_funnel_actions(com.example.general.data.local.funnel.FunnelActionEntity).\n"
                  + " Expected:\n" + _infoFunnelActionEntity + "\n"
                  + " Found:\n" + _existingFunnelActionEntity);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new LinkedHashMap<String, String>();
    final Map<String, Set<String>> _viewTables = new LinkedHashMap<String, Set<String>>();
    // Only users_funnel_actions is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users_funnel_actions");
  }

  @Override
  public void clearAllTables() {
    // Passing false marks the table as having no foreign keys, so only the rows of
    // users_funnel_actions are deleted.
    super.performClear(false, "users_funnel_actions");
  }

  @Override
  @NonNull
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    // Maps the DAO interface to its empty list, so no converter has to be registered on the
    // builder.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FunnelActionsDao.class), FunnelActionsDao_Impl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
    // Empty, since no auto-migration specs exist.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // No auto-migrations are supplied for this single schema version.
    return _autoMigrations;
  }

  @Override
  public FunnelActionsDao funnelActionDao() {
    // The cast is needed because the Lazy field is untyped, and it always yields the one
    // FunnelActionsDao_Impl built above.
    return (FunnelActionsDao) _funnelActionsDao.getValue();
  }
}
