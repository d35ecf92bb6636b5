package unnamed

import android.os.Build
import com.example.common.enums.AccessLevel
import com.example.common.logger.Logger
import com.example.data.models.LoggerDeviceEntry
import com.example.general.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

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
     * suspending call. Any other value reaching a body is reported through CoroutineErrors and
     * yields null.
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
            // The other kinds wait in pending/ until the types they name are in.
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
                        CoroutineErrors.call("call to 'resume' before 'invoke' with coroutine")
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
            else -> throw IllegalStateException("SuspendDispatchRunner kind $kind")
        }
    }
}
