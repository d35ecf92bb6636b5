/*
 * Runs SendAppUpdateFunnelEventWorker through the app's WorkManager with the app's action
 * repository and counts the update events LocalBackend receives. Each test seeds the stored
 * processed version, and web params where needed, runs the work until it finishes, then checks its
 * state, the number of update requests and what the repository holds afterwards.
 */
package com.example.general.data.worker

import android.content.Context
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import backend.LocalBackend
import com.example.data.models.FunnelWebParamsDTO
import com.example.domain.models.AppConfig
import com.example.domain.models.Params
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppLaunchTracker
import unnamed.AppRepositoryHolder
import unnamed.Core

/** The update worker as WorkManager runs it, built by KoinWorkerFactory from the app's modules. */
@RunWith(RobolectricTestRunner::class)
class SendAppUpdateFunnelEventWorkerTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val actions = (Core.koin.rootScope.get(AppRepositoryHolder::class, null, null) as AppRepositoryHolder).actionRepository
    private val workManager = WorkManager.getInstance(context)

    /**
     * Polls for up to 20 s, idling the main looper every 50 ms, and returns the first WorkInfo in
     * a finished state; a null info keeps polling.
     */
    private fun finished(work: () -> WorkInfo?): WorkInfo {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            work()?.takeIf { it.state.isFinished }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the work did not finish")
    }

    /**
     * Each call enqueues a new one-time request whose input timestamp is 77 and returns its final
     * state.
     */
    private fun work(): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<SendAppUpdateFunnelEventWorker>()
            .setInputData(workDataOf("WORKER_DATA_UPDATE_TIMESTAMP" to 77L)).build()
        workManager.enqueue(request)
        return finished { workManager.getWorkInfoById(request.id).get() }.state
    }

    /**
     * Update events reach the backend as font.png requests tagged app_update_success.
     */
    private fun updateHits() = LocalBackend.received().filter { it.path() == "font.png" && it.query().contains("tag=app_update_success") }

    @Before
    fun startBackend() = LocalBackend.start()

    @After
    fun stopBackend() = LocalBackend.stop()

    @Test
    fun updateEventIsSentOnceAfterAVersionChange() {
        runBlocking {
            // Version 275 differs from the one the worker records, and web params are present, so
            // the event is due.
            actions.saveLastUpdateEventProcessedVersion(275)
            actions.saveLatestFunnelWebParams(FunnelWebParamsDTO("index98.test", null, "ref9"))
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work())
        // The second run still succeeds but sends nothing, since 276 is now recorded: one hit in
        // all.
        assertEquals(WorkInfo.State.SUCCEEDED, work())
        assertEquals(1, updateHits().size)
        runBlocking {
            assertEquals(276, actions.getLastUpdateEventProcessedVersion())
            // No action is left stored under the input timestamp 77.
            assertEquals(null, actions.getLastActionByTime(77L))
        }
    }

    @Test
    fun withoutWebParamsTheWorkFailsAndTheVersionStaysUnprocessed() {
        runBlocking { actions.saveLastUpdateEventProcessedVersion(275) }
        // Without web params the work fails and 275 stays recorded.
        assertEquals(WorkInfo.State.FAILED, work())
        runBlocking { assertEquals(275, actions.getLastUpdateEventProcessedVersion()) }
    }

    @Test
    fun launchRunsTheWorkerWhichSkipsAVersionAlreadyProcessed() {
        runBlocking {
            actions.saveLastUpdateEventProcessedVersion(276)
            (Core.koin.rootScope.get(AppLaunchTracker::class, null, null) as AppLaunchTracker).trackLaunch(
                AppConfig(
                    null, null, emptyList(), null, null, Params(null, null, null), null, null, null, null, null, null, null,
                    appToken = "tok", applicationId = "app.id", applicationVersion = "100.39", isDebugEnabled = false,
                ),
            )
        }
        // trackLaunch enqueues unique work under this name; singleOrNull keeps polling until
        // exactly one entry exists.
        val launched = finished { workManager.getWorkInfosForUniqueWork("SendAppUpdateFunnelEventWorker").get().singleOrNull() }
        assertEquals(WorkInfo.State.SUCCEEDED, launched.state)
        // With 276 already recorded, the run succeeds without sending an update event.
        assertEquals(0, updateHits().size)
    }
}
