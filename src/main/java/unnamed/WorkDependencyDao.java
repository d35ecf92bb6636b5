/*
 * Room-backed DependencyDao. Each method null-checks its argument, wraps it in a query or insert
 * object and runs that through RoomSuspendKt.execute on the shared database. The four lookups
 * differ only in the integer passed to DependentWorkQuery, and all of them pass true, false as the
 * two flags. insertDependency passes false, true instead.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao;

import java.util.List;

public final class WorkDependencyDao
implements DependencyDao {
    public final RoomDatabase __db;
    public final DependencyCache __insertionAdapterOfDependency;

    public WorkDependencyDao(WorkDatabase_Impl database) {
        database.getClass();
        this.__db = database;
        this.__insertionAdapterOfDependency = new DependencyCache(0);
    }

    @Override
    public final List getDependentWorkIds(String id) {
        // getClass throws NullPointerException on a null id, so no query is built or run for it.
        id.getClass();
        DependentWorkQuery dependentWorkQuery = new DependentWorkQuery(id, 1);
        return (List)RoomSuspendKt.execute(this.__db, true, false, dependentWorkQuery);
    }

    @Override
    public final List getPrerequisites(String id) {
        id.getClass();
        DependentWorkQuery dependentWorkQuery = new DependentWorkQuery(id, 4);
        return (List)RoomSuspendKt.execute(this.__db, true, false, dependentWorkQuery);
    }

    @Override
    public final boolean hasCompletedAllPrerequisites(String id) {
        id.getClass();
        DependentWorkQuery dependentWorkQuery = new DependentWorkQuery(id, 3);
        // The Object result is cast to Boolean and unboxed for the return.
        return (Boolean)RoomSuspendKt.execute(this.__db, true, false, dependentWorkQuery);
    }

    @Override
    public final boolean hasDependents(String id) {
        id.getClass();
        DependentWorkQuery dependentWorkQuery = new DependentWorkQuery(id, 2);
        return (Boolean)RoomSuspendKt.execute(this.__db, true, false, dependentWorkQuery);
    }

    @Override
    public final void insertDependency(Dependency dependency) {
        dependency.getClass();
        InsertDependencyCallable insertDependencyCallable = new InsertDependencyCallable(3, this, dependency);
        RoomSuspendKt.execute(this.__db, false, true, insertDependencyCallable);
    }
}
