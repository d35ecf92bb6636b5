/*
 * Background work that sends one APP_UPDATE_SUCCESS funnel event for each new version code. It
 * returns success without sending when the flavor ends in _b2b or the stored processed version
 * equals this build. It fails when no funnel web params are stored. It retries when the network is
 * lost. Before waiting for the network, it saves an update action keyed by the input timestamp, or
 * reuses one already saved. After tracking, it records the version whatever the outcome, and it
 * deletes the action only when the send succeeds.
 */
package com.example.general.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.common.logger.Logger
import com.example.data.models.FunnelActionDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppRepositoryHolder
import unnamed.BuildConfigProvider
import unnamed.ConfigRepository
import unnamed.ConnectivityDataSource
import unnamed.FunnelActionType
import unnamed.NetworkStatus
import unnamed.waitForNetworkStatus

/**
 * Worker class used to send an app update success event to the funnel server.
 * We send this event when the user updated the app.
 */
class SendAppUpdateFunnelEventWorker(
    context: Context,
    parameters: WorkerParameters,
    private val buildConfigRepository: BuildConfigProvider,
    private val configRepository: ConfigRepository,
    private val funnelRepository: AppRepositoryHolder,
    private val connectivityRepository: ConnectivityDataSource,
) : CoroutineWorker(context, parameters) {

    // Funnel events are disabled for app flavor ending with _b2b
    private val isB2bFlavor by lazy {
        // For example, "prod_b2b" matches and "prod" does not. The check runs once for each worker
        // instance.
        buildConfigRepository.buildConfigData.flavorName.endsWith(B2B_FLAVOR_SUFFIX)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (isB2bFlavor) {
            Logger.log("FunnelEventSenderWorker skip work - funnel disabled for _b2b flavor")
            // Success, not failure, so that WorkManager does not reschedule work that has nothing
            // to do.
            return@withContext Result.success()
        }

        val lastAppVersion = funnelRepository.actionRepository.getLastUpdateEventProcessedVersion()
        // Version code of this build
        val appVersion = buildConfigRepository.buildConfigData.versionCode

        // For example, a stored 41 and a build of 42 go on to send. A stored 42 and a build of 42
        // stop here.
        if (lastAppVersion == appVersion) {
            Logger.log("FunnelEventSenderWorker skip work - app has the same version")
            return@withContext Result.success()
        }
        Logger.log("FunnelEventSenderWorker App updated - sending event")

        // The version is not saved on this path, so a later run for the same build tries again.
        val funnelData = funnelRepository.actionRepository.getLatestFunnelWebParams() ?: return@withContext Result.failure()

        // This timestamp becomes the action's time and is also the key used later to find and
        // remove the action.
        val waitingTimeStamp = inputData.getLong("WORKER_DATA_UPDATE_TIMESTAMP", System.currentTimeMillis())
        // The last action for this timestamp is reused only if it is an update event. Otherwise a
        // new one is saved, so a retried run does not store a duplicate.
        val funnelAction = funnelRepository.getLastAction(waitingTimeStamp)
            ?.takeIf { it.actionType == FunnelActionType.APP_UPDATE_SUCCESS }
            ?: run {
                val newAction = FunnelActionDTO(actionType = FunnelActionType.APP_UPDATE_SUCCESS, time = waitingTimeStamp)
                funnelRepository.actionRepository.saveFunnelAction(newAction)
                newAction
            }

        // If network is not available, retry later
        val networkStatus = connectivityRepository.getNetworkStatusFlow().waitForNetworkStatus()
        if (networkStatus == NetworkStatus.LOST) {
            // The saved action is kept so that the retry can send it.
            return@withContext Result.retry()
        }

        val config = configRepository.getAppConfig()
        val result = funnelRepository.trackEvent(funnelAction, funnelData, config, false)
        // Always save last app's version processed - success, failure or already processed
        funnelRepository.actionRepository.saveLastUpdateEventProcessedVersion(appVersion)
        // The version was already recorded, so a failed send is not attempted again for this
        // build.
        if (!result) {
            return@withContext Result.failure()
        }
        // The action is removed only after a successful send, so actions from failed sends stay
        // stored.
        funnelRepository.actionRepository.removeLastActionByTime(waitingTimeStamp)
        Result.success()
    }

    private companion object {
        const val B2B_FLAVOR_SUFFIX = "_b2b"
    }
}
