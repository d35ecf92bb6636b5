/*
 * Tracks which observers watch which database tables and passes table invalidations on to them. A
 * TableChangeTracker does the table-level work: it resolves table names to ids, keeps the
 * observed-table set and calls back into notifyInvalidatedObservers. Observers live in
 * observerMap, which addObserver and removeObserver change only while holding lock. A change to
 * the observed-table set makes addObserver return true and makes removeObserver run a refresh.
 * createFlow builds live data over the same database, and sync hands off to the tracker's table
 * sync as a suspend call.
 */
package unnamed;

import android.content.Intent;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;

public final class InvalidationTracker {
   public Intent intent;
   public InvalidationObserver observerWrapper;
   public final RoomDatabase database;
   public final LinkedHashMap observerMap;
   public final LazyInitializer refreshRunnable;
   public final LazyInitializer notifyRunnable;
   public final ReentrantLock lock;
   public final TableChangeTracker tracker;
   public final String[] tableNames;
   public final LiveDataContainer liveDataContainer;
   public final Object syncLock;
   /** Room's hooks around a scheduled refresh (multi-instance invalidation); none here. */
   public final kotlin.jvm.functions.Function0 onRefreshScheduled = () -> Unit.INSTANCE;
   public final kotlin.jvm.functions.Function0 onRefreshCompleted = () -> Unit.INSTANCE;

   /** The trigger-based tracker, as Room's transaction body reaches it. */
   public final TableChangeTracker getDelegate() {
      return this.tracker;
   }

   public InvalidationTracker(RoomDatabase database, LinkedHashMap shadowTablesMap, LinkedHashMap viewTables, String... tableNames) {
      this.database = database;
      this.tableNames = tableNames;
      // The tracker calls notifyInvalidatedObservers with a Set through this method reference; the
      // use-temp-table flag is read from the database once, here.
      this.tracker = new TableChangeTracker(database, shadowTablesMap, viewTables, tableNames, this.database.getUseTempTrackingTable$room_runtime(), new MethodReference(1, this, InvalidationTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0, 1));
      this.observerMap = new LinkedHashMap();
      this.lock = new ReentrantLock();
      this.refreshRunnable = new LazyInitializer(this, 21);
      this.notifyRunnable = new LazyInitializer(this, 22);
      LiveDataContainer liveDataContainer = new LiveDataContainer();
      liveDataContainer.database = this.database;
      Collections.newSetFromMap(new IdentityHashMap()).getClass();
      this.liveDataContainer = liveDataContainer;
      this.syncLock = new Object();
      // The invalidation callback is assigned last, after every field it might reach through this
      // has been initialized.
      this.tracker.invalidationCallback = new ValueProvider(17, this);
   }

   public final boolean addObserver(Observer observer) {
      Map observerMap = this.observerMap;
      String[] tables = observer.tables;
      TableChangeTracker tracker = this.tracker;
      // Table names are resolved before the lock is taken, so a throw here leaves observerMap
      // untouched.
      ValuePair resolved = tracker.resolveTables(tables);
      String[] tableNames = (String[])resolved.first;
      int[] tableIds = (int[])resolved.second;
      ObserverWrapper wrapper = new ObserverWrapper(observer, tableIds, tableNames);
      ReentrantLock lock = this.lock;
      lock.lock();
      ObserverWrapper existing;
      try {
         // An observer already present keeps its first wrapper and existing is non-null; for a new
         // one, put returns null because the key was absent.
         existing = observerMap.containsKey(observer) ? (ObserverWrapper)Maps.getValue(observer, observerMap) : (ObserverWrapper)observerMap.put(observer, wrapper);
      } finally {
         lock.unlock();
      }
      // Returns true only for a new observer whose table ids changed the observed set; for a
      // duplicate, the short-circuit skips addTables, so the counts are not raised twice.
      return existing == null && tracker.observedTables.addTables(tableIds);
   }

   public final DatabaseLiveData createFlow(String[] tables, boolean inTransaction, UnaryFunction computeFunction) {
      this.tracker.resolveTables(tables);
      LiveDataContainer container = this.liveDataContainer;
      container.getClass();
      return new DatabaseLiveData((RoomDatabase)container.database, container, inTransaction, tables, computeFunction);
   }

   public final void removeObserver(Observer observer) {
      // A null observer throws here, before the lock is taken.
      observer.getClass();
      ReentrantLock lock = this.lock;
      lock.lock();
      ObserverWrapper wrapper;
      try {
         wrapper = (ObserverWrapper)this.observerMap.remove(observer);
      } finally {
         lock.unlock();
      }

      if (wrapper != null) {
         int[] tableIds = wrapper.ids;
         TableChangeTracker tracker = this.tracker;
         tracker.getClass();
         tableIds.getClass();
         // The blocking refresh runs only when removing these ids changed the observed set, and it
         // runs after the lock is released.
         if (tracker.observedTables.removeTables(tableIds)) {
            RoomSuspendKt.runBlocking(new TrackerRefreshJob(this, null, 1));
         }
      }
   }

   public final Object sync(Continuation continuation) {
      Object result = this.tracker.syncTables(continuation);
      // The suspend marker is passed through so the caller suspends; any other result means the
      // sync finished, and Unit is returned.
      return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
