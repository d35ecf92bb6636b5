package unnamed

import android.os.Build
/* Not built, as the kinds that use it are not:
import androidx.compose.ui.input.pointer.PointerInputEventHandler
*/
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.example.common.enums.AccessLevel
import com.example.common.logger.Logger
import com.example.data.models.LoggerDeviceEntry
import com.example.general.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs on [state].
 */
class SuspendDispatchRunner(
    @JvmField val state: Any?,
    completion: Continuation?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 on first entry, then the value set before the
     * suspending call. Any other value reaching a body throws an IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Each call builds a new runner with label 0, so a finished body is never re-entered. The cast
     * throws ClassCastException when state does not match the type listed for kind. Any kind above
     * 15 is treated as 16.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation =
        when (kind) {
            0 -> SuspendDispatchRunner(state as App, completion, 0)
            /* The other kinds wait until the types they name are in:
            1 -> SuspendDispatchRunner(state as ReadyStateCombiner, completion, 1)
            2 -> SuspendDispatchRunner(state as EventViewModel, completion, 2)
            3 -> SuspendDispatchRunner(state as ConstraintTrackingWorker, completion, 3)
            4 -> SuspendDispatchRunner(state as CounterTracker, completion, 4)
            5 -> SuspendDispatchRunner(state as ScreenViewModel, completion, 5)
            6 -> SuspendDispatchRunner(state as ObservedFlow, completion, 6)
            7 -> SuspendDispatchRunner(state as CancellableTask, completion, 7)
            8 -> SuspendDispatchRunner(state as ItemCollector, completion, 8)
            9 -> SuspendDispatchRunner(state as PreferencesReader, completion, 9)
            10 -> SuspendDispatchRunner(state as ConfigObserver, completion, 10)
            11 -> SuspendDispatchRunner(state as SyncRunner, completion, 11)
            12 -> SuspendDispatchRunner(state as PendingTaskRunner, completion, 12)
            13 -> SuspendDispatchRunner(state as ValueLoader, completion, 13)
            14 -> SuspendDispatchRunner(state as DraggableState, completion, 14)
            15 -> SuspendDispatchRunner(state as PointerHandlerNode, completion, 15)
            else -> SuspendDispatchRunner(state as DeferredTask, completion, 16)
            */
            else -> throw IllegalStateException("SuspendDispatchRunner kind $kind")
        }

    /**
     * The first argument is not used; only the continuation and the captured state matter. Running
     * on a fresh instance from create leaves this one untouched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation?) as SuspendDispatchRunner).invokeSuspend(Result.success(Unit))

    /**
     * Every body follows one pattern. throwOnFailure rethrows a failure delivered on resume. label
     * is set before the suspending call, so a later resume skips the setup. COROUTINE_SUSPENDED is
     * passed straight up.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = resume(result.getOrThrow())

    private fun resume(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val app = state as App
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Network initialization must finish before the logger is configured. If
                        // it suspends, this body resumes at label 1 and continues below.
                        val value = app.networkLazy.value as AppInitializer
                        this.label = 1
                        if (value::initialize.startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val value = app.analyticsLazy.value as AppStateSource
                val deviceInfo = value.deviceInfoSource.deviceInfo
                val isDebug = value.configProvider.buildConfigData.isDebug
                // Debug builds always get DEV and never read the remote list.
                val accessLevel = if (isDebug) {
                    AccessLevel.DEV
                } else {
                    val id = deviceInfo.deviceId
                    val allowedDevices = value.remoteConfigSource.getString("logger_allowed_devices")
                    // An empty or whitespace-only logger_allowed_devices value disables logging
                    // without parsing.
                    if (allowedDevices.isBlank()) {
                        AccessLevel.DISABLED
                    } else {
                        val type = object : TypeToken<Map<String, LoggerDeviceEntry>>() {}.type
                        // Malformed JSON falls back to an empty map, so a bad remote value
                        // disables logging instead of failing startup.
                        val parsed = runCatching {
                            Gson().fromJson(allowedDevices, TypeToken.get(type)) as Map<String, LoggerDeviceEntry>
                        }.getOrDefault(emptyMap())
                        // The map is keyed by device id. A device that is not listed, or is listed
                        // with a missing or blank accessLevel, ends up DISABLED.
                        val entry = parsed[id]
                        val accessLevel = entry?.accessLevel
                        if (accessLevel != null && !accessLevel.isBlank()) {
                            // Matching ignores case against each AccessLevel key. A value that
                            // matches no key also gives DISABLED.
                            AccessLevel.entries.firstOrNull { it.key.equals(accessLevel, ignoreCase = true) }
                                ?: AccessLevel.DISABLED
                        } else {
                            AccessLevel.DISABLED
                        }
                    }
                }
                // Logger is initialized before loggerReady is set, so anything waiting on that
                // flag sees a configured Logger.
                Logger.initialize(accessLevel)
                value.loggerStateHolder.loggerReady.value = true
                if (isDebug) {
                    // In debug builds, logs an entry keyed by this device id in the same shape the
                    // remote map is parsed from, ready to copy into logger_allowed_devices.
                    Logger.log("Device json for remote config:\n ".plus("""
            "${deviceInfo.deviceId}": {
                "brand": "${Build.BRAND}",
                "model": "${Build.MODEL}",
                "accessLevel": "${AccessLevel.DEV.key}",
                "description": "(add info here)"
            }
        """.trimIndent()))
                }
                return Unit
            }
            /* The other kinds wait until the types they name are in:
            1 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val combiner = state as ReadyStateCombiner
                        val firstState = combiner.primarySource.stateStore.state
                        val secondState = combiner.secondarySource.statusStore.status
                        val transform = CombineTransform(3, null)
                        val combined = CombinedFlow(firstState, secondState, transform, 1)
                        val wrapped = WrappedFlow(0, combined)
                        this.label = 1
                        // Returns the first value of the combined primary and secondary state
                        // directly. If this call suspends, the value arrives at label 1 and is
                        // returned unchanged.
                        return FlowExtensions.first(wrapped, this)
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            2 -> {
                val viewModel = state as EventViewModel
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val events = viewModel.events
                        // Collects every event received on the channel with EventCollector. This
                        // body completes only when that collection returns.
                        val eventFlow = ReceiveChannelFlow(events, false)
                        val collector = EventCollector(0, viewModel)
                        this.label = 1
                        if (eventFlow.collect(collector, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val worker = state as ConstraintTrackingWorker
                        this.label = 1
                        // The worker call's result is passed back as-is, including
                        // COROUTINE_SUSPENDED.
                        return ConstraintTrackingWorker.b(worker, this)
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            4 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Three counters are shared with CounterCollector and live only as long as
                        // this collection.
                        val firstCounter = Ref.IntRef()
                        val secondCounter = Ref.IntRef()
                        val thirdCounter = Ref.IntRef()
                        val tracker = state as CounterTracker
                        val events = tracker.eventSource.events
                        val collector = CounterCollector(firstCounter, secondCounter, thirdCounter, tracker, 1)
                        this.label = 1
                        // Collecting this flow never completes normally.
                        SharedEventFlow.collect(events, collector, this)
                        return coroutineSuspended
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            5 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val viewModel: EventViewModel = state as ScreenViewModel
                        this.label = 1
                        val newState = (viewModel.currentState() as ScreenState).copy(false)
                        viewModel.stateFlow.emit(newState, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            6 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val observedFlow = state as ObservedFlow
                        this.label = 1
                        // The flow is collected only for its side effects; NoOpCollector drops
                        // every value.
                        if (observedFlow.collect(NoOpCollector.instance, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            7 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val task = state as CancellableTask
                        this.label = 1
                        Cancellation.cancel(task, null)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            8 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val collector = state as ItemCollector
                        this.label = 1
                        if (collector.collectItems(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            9 -> {
                val loaded: Any?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val data = (state as PreferencesReader).storeHolder.dataStore.data
                        this.label = 1
                        // Reads at most one snapshot of the DataStore data.
                        loaded = FlowExtensions.firstOrNull(data, this)
                        if (loaded === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        loaded = result
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A flow that ends without emitting gives null here, which returns an empty map
                // rather than failing.
                val preferences = loaded as StoredPreferences?
                return if (preferences != null) preferences.asMap() else emptyMap<Any?, Any?>()
            }
            10 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val updater = (state as ConfigObserver).configUpdater
                        this.label = 1
                        val context = updater.repository.dispatchers.provider.context
                        // The write block runs on the context supplied by the repository's
                        // dispatchers, not the caller's. This body waits for it to finish.
                        if (ContextSwitcher.withContext(context, ConfigWriteBlock(2, null, 2), this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            11 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val syncer = (state as SyncRunner).syncer
                        this.label = 1
                        // The sync result is returned directly, or after a resume at label 1.
                        return syncer.sync(this)
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            12 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val runner = state as PendingTaskRunner
                        this.label = 1
                        if (PendingTaskRunner.runPending(runner, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            13 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val loader = state as ValueLoader
                        this.label = 1
                        // The loaded value is returned directly, or after a resume at label 1.
                        return loader.load(this)
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            14 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val draggableState = state as DraggableState
                        this.label = 1
                        // Completes only after the draggable state has settled.
                        if (DraggableState.settle(draggableState, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            15 -> {
                val node = state as PointerHandlerNode
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Runs the node's current pointer input handler with the node as receiver.
                        // Completes when that handler returns.
                        val handler: PointerInputEventHandler = node.pointerInputHandler
                        this.label = 2
                        if (handler.invoke(node, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1, 2 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val task = state as DeferredTask
                        this.label = 1
                        // Completes once the deferred task's execute returns; its result is
                        // discarded.
                        if (task.execute(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            */
            else -> throw IllegalStateException("SuspendDispatchRunner kind $kind")
        }
    }
}
