// Stand-in for the Firebase Crashlytics internals that CrashlyticsProviderImpl names (FirebaseApp's
// component lookup, FirebaseCrashlytics, its core, the core's executor and its log-exception task).
// Each hands what it is given to the FirebaseCrashlytics stand-in, which keeps it for tests to read.
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** FirebaseApp: looks up a component; the Crashlytics component is always present here. */
class ComponentContainer private constructor() {
    fun get(type: Class<*>): Any? = if (type == CrashlyticsComponent::class.java) CrashlyticsComponent.INSTANCE else null

    companion object {
        private val instance = ComponentContainer()

        @JvmStatic fun defaultInstance() = instance
    }
}

/** FirebaseCrashlytics. */
class CrashlyticsComponent private constructor() {
    @JvmField val core = CrashReportCore()

    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    companion object {
        @JvmField val INSTANCE = CrashlyticsComponent()
    }
}

/** CrashlyticsCore with its worker. */
class CrashReportCore {
    @JvmField val executorHolder = ExecutorHolder()

    class ExecutorHolder {
        @JvmField val executor: Any = TaskExecutor()
    }
}

/** The core's worker; runs each task on the calling thread. */
class TaskExecutor {
    fun execute(task: Runnable) = task.run()
}

/** Records an exception with custom keys (the last argument is the event type). */
class RecordTask(
    private val core: CrashReportCore,
    private val throwable: Throwable,
    private val keys: Map<String, String>,
    private val type: Int,
) : Runnable {
    override fun run() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Keys set here stay on later reports; Crashlytics' per-event keys apply to this exception
        // only.
        keys.forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
        crashlytics.recordException(throwable)
    }
}
