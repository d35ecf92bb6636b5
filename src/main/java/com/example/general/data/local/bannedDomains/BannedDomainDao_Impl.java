/*
 * Runs the banned_domains queries over a RoomDatabase. Each method hands a block to
 * DBUtil.performSuspending, which runs it on a connection and resumes the given Continuation with
 * the result. Reads prepare a statement, bind any argument and map the rows through readAll.
 * Writes either step a statement or use the insert adapter built once in the constructor. Every
 * prepared statement is closed in a finally block, so a failing step still releases it.
 */
package com.example.general.data.local.bannedDomains;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over the banned_domains table (what Room's annotation processor would generate).
 */
public final class BannedDomainDao_Impl implements BannedDomainDao {
  /**
   * The database whose connections every call borrows; the DAO holds no other state.
   */
  private final @NonNull RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it owns the INSERT text and the
   * binding of one entity.
   */
  private final @NonNull EntityInsertAdapter<BannedDomainEntity> __insertAdapterOfBannedDomainEntity;

  public BannedDomainDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBannedDomainEntity = new EntityInsertAdapter<BannedDomainEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite's AUTOINCREMENT assigns a new id
        // larger than any used before. OR ABORT makes a clash with an existing id fail the
        // statement and throw.
        return "INSERT OR ABORT INTO `banned_domains` (`id`,`domain`,`reason`,`code`,`action`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BannedDomainEntity entity) {
        // Parameter indexes follow the query's column list, from 1 for id to 6 for time.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getDomain());
        statement.bindText(3, entity.getReason());
        // code is the only nullable field, so it alone needs bindNull.
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCode());
        }
        statement.bindText(5, entity.getAction());
        statement.bindLong(6, entity.getTime());
      }
    };
  }

  @Override
  public Object getBannedDomainList(final Continuation<? super List<BannedDomainEntity>> $completion) {
    final String _sql = "SELECT * FROM banned_domains ORDER BY time DESC";
    // The flags true and false mean read-only and outside a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readAll(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getLastBannedDomainsList(final int rowNum,
      final Continuation<? super List<BannedDomainEntity>> $completion) {
    final String _sql = "SELECT * FROM banned_domains ORDER BY time DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // rowNum fills LIMIT ?. A value of 0 returns no rows, and a negative value sets no limit
        // in SQLite.
        _stmt.bindLong(1, rowNum);
        return readAll(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insertBannedDomain(final BannedDomainEntity bannedDomain,
      final Continuation<? super Unit> $completion) {
    // The flags false and true mean a write run inside a transaction, so a failed insert leaves no
    // partial change.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBannedDomainEntity.insert(_connection, bannedDomain);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteBannedDomainById(final long id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM banned_domains WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteAllBannedDomains(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM banned_domains";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Removes every row, but SQLite does not reset the AUTOINCREMENT counter, so later ids
        // keep growing.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Steps through every row of the statement and builds one entity per row, in the order the query
   * returns them; no rows give an empty list.
   */
  private static List<BannedDomainEntity> readAll(final SQLiteStatement _stmt) {
    // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
    // column throws.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
    final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
    final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
    final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
    final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
    final List<BannedDomainEntity> _result = new ArrayList<BannedDomainEntity>();
    while (_stmt.step()) {
      // A NULL code stays null; any other value is read as a long and cast to int.
      final Integer _tmpCode = _stmt.isNull(_columnIndexOfCode) ? null : (int) _stmt.getLong(_columnIndexOfCode);
      _result.add(new BannedDomainEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfDomain),
              _stmt.getText(_columnIndexOfReason), _tmpCode, _stmt.getText(_columnIndexOfAction), _stmt.getLong(_columnIndexOfTime)));
    }
    return _result;
  }
}
