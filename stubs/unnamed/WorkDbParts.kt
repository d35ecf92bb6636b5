package unnamed

import android.view.View
import androidx.room.EntityInsertAdapter
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTypeConverters

/*
 * Stand-ins for the library internals ActionHandler's stages name: WorkManager's DAO insert
 * adapters, output and state updates on Room's SQLiteConnection (each handing on to the real
 * Room and WorkManager classes), a view binding and its reference, and a lock-guarded updater.
 */

typealias Database = SQLiteConnection

typealias WorkState = WorkInfo.State

fun Database.compileStatement(sql: String): SQLiteStatement = prepare(sql)

/**
 * This returns step()'s Boolean, not the row count that Android's executeUpdateDelete returns. Use
 * changedRows for the count.
 */
fun SQLiteStatement.executeUpdateDelete() = step()

/** WorkNameDao_Impl's insert adapter. */
class WorkInserter(@JvmField val insertAdapter: EntityInsertAdapter<WorkName>)

/** WorkProgressDao_Impl's insert adapter. */
class ProgressInserter(@JvmField val insertAdapter: EntityInsertAdapter<WorkProgress>)

/** WorkTagDao_Impl's insert adapter. */
class TagInserter(@JvmField val insertAdapter: EntityInsertAdapter<WorkTag>)

/** WorkManager's Data as a work's output. */
class OutputWriter(@JvmField val data: Data) {
    companion object {
        @JvmField val EMPTY = OutputWriter(Data.EMPTY)
    }
}

object WorkRequestMapper {
    @JvmStatic fun toBytes(output: OutputWriter): ByteArray = Data.toByteArrayInternalV1(output.data)
}

object WorkDbUtils {
    @JvmStatic fun stateToInt(state: WorkState): Int = WorkTypeConverters.stateToInt(state)

    @JvmStatic fun changedRows(database: Database): Int = getTotalChangedRows(database)
}

/** Binds a view while it is shown. */
interface ViewBinder {
    fun attach(view: View)
}

/** The scope a binding is disposed in. */
interface DisposableScope

/** A bound view with its binder, by kind. */
class ViewRef(@JvmField val kind: Int, @JvmField val binder: ViewBinder, @JvmField val view: View)

/** The lock a [LockedOperation] runs under. */
class SyncLock

/** Applies or removes the change a request asks for. */
interface Updater {
    fun onUpdate(target: RequestInfo, request: ChangeRequest)

    fun onRemove(target: RequestInfo)
}

interface RequestInfo

interface ChangeRequest {
    fun isNewRequest(): Boolean
}
