/*
 * Stores, deletes and reads funnel action rows in users_funnel_actions through the RoomDatabase
 * given to the constructor. Writes run through DBUtil.performSuspending as suspending,
 * non-read-only work inside a transaction, and single-row reads run read-only without one. Each
 * path that stores or reads action_type goes through the same EActionTypeConverter, so a stored
 * value is a constant name that valueOf must still accept. removeLastActionByTime runs the
 * interface's default body inside one transaction. getActionsStream re-queries the table after
 * writes that invalidate it.
 */
package com.example.general.data.local.funnel;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.FunnelActionType;

/**
 * DAO over the users_funnel_actions table. Action types are stored as enum names through
 * EActionTypeConverter.
 */
public final class FunnelActionsDao_Impl implements FunnelActionsDao {
  /**
   * FunnelDataBase_Impl reads getRequiredConverters from this object when it lists converters for
   * each DAO.
   */
  public static final Companion Companion = new Companion();

  private final @NonNull RoomDatabase __db;

  /**
   * A single instance, created in the constructor, serves the insert adapter and both read paths.
   */
  private final @NonNull EActionTypeConverter __eActionTypeConverter;

  private final @NonNull EntityInsertAdapter<FunnelActionEntity> __insertAdapterOfFunnelActionEntity;

  private final @NonNull EntityDeleteOrUpdateAdapter<FunnelActionEntity> __deleteAdapterOfFunnelActionEntity;

  public FunnelActionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__eActionTypeConverter = new EActionTypeConverter();
    this.__db = __db;
    this.__insertAdapterOfFunnelActionEntity = new EntityInsertAdapter<FunnelActionEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id. Any
        // nonzero id is inserted as given, and INSERT OR IGNORE skips it if that id already exists.
        return "INSERT OR IGNORE INTO `users_funnel_actions` (`id`,`action_type`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FunnelActionEntity entity) {
        // The bind positions 1 to 3 must follow the column order id, action_type, time in the
        // query above.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, __eActionTypeConverter.fromEActionType(entity.getActionType()));
        statement.bindLong(3, entity.getTime());
      }
    };
    this.__deleteAdapterOfFunnelActionEntity = new EntityDeleteOrUpdateAdapter<FunnelActionEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id decides which row goes, so the entity's other fields are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `users_funnel_actions` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FunnelActionEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object insertAction(final FunnelActionEntity[] array,
      final Continuation<? super Unit> $completion) {
    // The whole array is inserted inside one write transaction, and an empty array inserts
    // nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfFunnelActionEntity.insert(_connection, array);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteAction(final FunnelActionEntity action,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfFunnelActionEntity.handle(_connection, action);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object removeActionById(final long id, final Continuation<? super Unit> $completion) {
    // Has the same effect as deleteAction but needs only the id; an unknown id deletes no row.
    final String _sql = "DELETE FROM users_funnel_actions WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // One step runs the DELETE, and its boolean result is not used.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getLastActionByTime(final long time,
      final Continuation<? super FunnelActionEntity> $completion) {
    // Any one row with exactly this time; returns null when no row has this time.
    final String _sql = "SELECT * FROM users_funnel_actions WHERE time = ? LIMIT 1";
    // Arguments true, false make this a read-only call that opens no transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        // These lookups throw if SELECT * returns no column of that name, which depends on the
        // table matching the schema checked when the database opens.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action_type");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final FunnelActionEntity _result;
        // A false step means no row had this time, so null is returned.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final FunnelActionType _tmpActionType;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfActionType);
          // Throws if the stored text no longer names a FunnelActionType constant.
          _tmpActionType = __eActionTypeConverter.toEActionType(_tmp);
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          _result = new FunnelActionEntity(_tmpId,_tmpActionType,_tmpTime);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object removeLastActionByTime(final long time, final Continuation<? super Unit> $completion) {
    // The default body gets this DAO and a continuation, so whatever DAO calls it makes share one
    // transaction and no other write lands between them.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> FunnelActionsDao.DefaultImpls.removeLastActionByTime(FunnelActionsDao_Impl.this, time, __cont), $completion);
  }

  @Override
  public Flow<FunnelActionEntity> getActionsStream() {
    final String _sql = "SELECT * FROM users_funnel_actions";
    // Re-runs the query after each write that invalidates users_funnel_actions and emits its rows
    // one by one. An empty table emits nothing.
    final Flow<List<FunnelActionEntity>> _lists = FlowUtil.createFlow(__db, false, new String[] {"users_funnel_actions"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action_type");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final List<FunnelActionEntity> _result = new ArrayList<FunnelActionEntity>();
        // Every row is read into the list before any is emitted, so one row with an unreadable
        // action_type makes that whole run throw.
        while (_stmt.step()) {
          final FunnelActionEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final FunnelActionType _tmpActionType;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfActionType);
          _tmpActionType = __eActionTypeConverter.toEActionType(_tmp);
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          _item = new FunnelActionEntity(_tmpId,_tmpActionType,_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
    // Each list is split into single items in order, and each re-run emits every row again, not
    // just the rows the last write changed.
    return FlowKt.flatMapConcat(_lists, (_list, _cont) -> FlowKt.asFlow(_list));
  }

  public static final class Companion {
    private Companion() {
    }

    @NonNull
    public final List<KClass<?>> getRequiredConverters() {
      // The empty list means the app supplies no converter instances from outside, since this DAO
      // builds its EActionTypeConverter itself.
      return CollectionsKt.<KClass<?>>emptyList();
    }
  }
}
