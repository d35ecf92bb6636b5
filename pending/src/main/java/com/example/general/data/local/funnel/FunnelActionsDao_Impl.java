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

import unnamed.EActionType;

/**
 * DAO over the FunnelActionEntity table. Action types are stored as enum names through
 * EActionTypeConverter.
 */
public final class FunnelActionsDao_Impl implements FunnelActionsDao {
  public static final Companion Companion = new Companion();

  private final @NonNull RoomDatabase __db;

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
        // nonzero id is inserted as given, and INSERT OR ABORT fails if that id already exists.
        return "INSERT OR ABORT INTO `FunnelActionEntity` (`id`,`actionType`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FunnelActionEntity entity) {
        // Binding positions follow the column list in the query: id, actionType, time.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, __eActionTypeConverter.fromEActionType(entity.getActionType()));
        statement.bindLong(3, entity.getTime());
      }
    };
    this.__deleteAdapterOfFunnelActionEntity = new EntityDeleteOrUpdateAdapter<FunnelActionEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `FunnelActionEntity` WHERE `id` = ?";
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
    // The insert runs writable and inside a transaction, so an exception on any row rolls back the
    // whole array. An empty array inserts nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfFunnelActionEntity.insert(_connection, array);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteAction(final FunnelActionEntity action,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Matches by id only and ignores the entity's other fields. An id with no row deletes
      // nothing.
      __deleteAdapterOfFunnelActionEntity.handle(_connection, action);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object removeActionById(final long id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM FunnelActionEntity WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // One step runs the DELETE. The finally block closes the statement even if binding or
        // stepping throws.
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
    // Among rows with exactly this time, the highest id wins. That is the latest inserted row when
    // ids come from AUTOINCREMENT. Returns null when no row has this time.
    final String _sql = "\n"
            + "        SELECT * FROM FunnelActionEntity \n"
            + "        WHERE time = ? \n"
            + "        ORDER BY id DESC \n"
            + "        LIMIT 1\n"
            + "    ";
    // Read-only and outside a transaction, since it only selects.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actionType");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final FunnelActionEntity _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final EActionType _tmpActionType;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfActionType);
          // Throws if the stored text no longer names an EActionType constant.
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
    // Runs the FunnelActionsDao default implementation inside one transaction, so every statement
    // it issues commits or rolls back together.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> FunnelActionsDao.DefaultImpls.removeLastActionByTime(FunnelActionsDao_Impl.this, time, __cont), $completion);
  }

  @Override
  public Flow<List<FunnelActionEntity>> getActionsStream() {
    final String _sql = "SELECT * FROM FunnelActionEntity ORDER BY time ASC";
    // Re-runs the query and emits a new list after each write that invalidates FunnelActionEntity.
    // An empty table emits an empty list. Rows with equal time have no defined relative order.
    return FlowUtil.createFlow(__db, false, new String[] {"FunnelActionEntity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actionType");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final List<FunnelActionEntity> _result = new ArrayList<FunnelActionEntity>();
        while (_stmt.step()) {
          final FunnelActionEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final EActionType _tmpActionType;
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
  }

  public static final class Companion {
    private Companion() {
    }

    @NonNull
    public final List<KClass<?>> getRequiredConverters() {
      // No converter instances need to be supplied; EActionTypeConverter is created directly in
      // the constructor.
      return CollectionsKt.<KClass<?>>emptyList();
    }
  }
}
