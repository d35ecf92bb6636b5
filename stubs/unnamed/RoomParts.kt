package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.model.Dependency

/*
 * Stand-ins for Room and WorkManager internals under the names the library copies use: Room's
 * blocking database call (on Room's own performBlocking), and WorkManager's dependency queries and insert
 * adapter, run on the real SQLite connection.
 */

object RoomSuspendKt {
    @JvmStatic fun execute(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): Any? =
        performBlocking(db, isReadOnly, inTransaction, block)

    /** Room's runBlockingUninterruptible with a compiled block. */
    @JvmStatic fun runBlocking(block: suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit) = kotlinx.coroutines.runBlocking { block(this) }

    /** Room's performSuspending: the query's compute function run on the copy's database. */
    @JvmStatic fun performQuery(db: unnamed.RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, compute: Function1<Any?, Any?>): Any? =
        db.performQuery(isReadOnly, inTransaction, compute)
}

/** WorkManager's dependency queries by kind: 1 dependents, 2 has dependents, 3 all prerequisites done, 4 prerequisites. */
class DependentWorkQuery(private val id: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = when (kind) {
            1 -> "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
            2 -> "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?"
            3 -> "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
            else -> "SELECT prerequisite_id FROM dependency WHERE work_spec_id=?"
        }
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, id)
            if (kind == 2 || kind == 3) return statement.step() && statement.getLong(0) != 0L
            val ids = ArrayList<String>()
            while (statement.step()) ids.add(statement.getText(0))
            return ids
        } finally {
            statement.close()
        }
    }
}

/** WorkManager's dependency insert, run through the DAO's insert adapter. */
class InsertDependencyCallable(private val kind: Int, private val dao: WorkDependencyDao, private val dependency: Dependency) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        dao.__insertionAdapterOfDependency.insert(connection, dependency)
        return null
    }
}

/** WorkManager's insert adapter for Dependency rows. */
class DependencyCache(private val kind: Int) : EntityInsertAdapter<Dependency>() {
    override fun createQuery() = "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: Dependency) {
        statement.bindText(1, entity.workSpecId)
        statement.bindText(2, entity.prerequisiteId)
    }
}

/** Room's InvalidationTracker as TrackerRefreshJob drives it: its table tracker, and a sync. */
interface TableInvalidationTracker {
    val tracker: TrackerTables
    suspend fun sync()
}

/** Room's trigger-based tracker: refreshes the invalidated tables. */
interface TrackerTables {
    suspend fun refresh(): Boolean
}
