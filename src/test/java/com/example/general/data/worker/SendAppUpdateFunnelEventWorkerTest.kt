package com.example.general.data.worker

import android.content.Context
import androidx.concurrent.futures.ResolvableFuture
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.LocalBackend
import com.example.data.models.FunnelWebParamsDTO
import com.example.data.provider.parser.GsonParser
import com.example.domain.models.AppConfig
import com.example.domain.models.Params
import com.example.general.data.BuildConfigProviderImpl
import com.example.general.data.DataStoreFactoryImpl
import com.example.general.data.FirebaseAnalyticsProviderImpl
import com.example.general.data.local.funnel.FunnelDataBase
import com.example.general.data.local.funnel.FunnelLocalDataSourceImpl
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import unnamed.ConfigRepository
import unnamed.ConfigStore
import unnamed.ConnectivityDataSource
import unnamed.FontRetryRunner
import unnamed.FontService
import unnamed.FunnelParamsFlow
import unnamed.FunnelPreferencesDataStore
import unnamed.FunnelTracker
import unnamed.FunnelTrackingUseCase
import unnamed.NetworkStatus

@RunWith(RobolectricTestRunner::class)
class SendAppUpdateFunnelEventWorkerTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val buildConfig = BuildConfigProviderImpl()
    private val actions = FunnelLocalDataSourceImpl(
        Room.inMemoryDatabaseBuilder(context, FunnelDataBase::class.java).build().funnelActionDao(),
        FunnelPreferencesDataStore(DataStoreFactoryImpl(context).create("funnel-settings", emptyList())),
    )
    private val funnel = FunnelTrackingUseCase(
        FontRetryRunner(Retrofit.Builder().baseUrl("https://localhost/").build().create(FontService::class.java)),
        actions, FunnelParamsFlow(), FunnelTracker(buildConfig, GsonParser()), buildConfig, ConfigStore(FirebaseAnalyticsProviderImpl()),
    )
    private val configs = object : ConfigRepository {
        override suspend fun getAppConfig() = AppConfig(
            null, null, emptyList(), null, null, Params(null, null, null), null, null, null, null, null, null, null,
            appToken = "tok", applicationId = "app.id", applicationVersion = "100.39", isDebugEnabled = false,
        )
        override suspend fun fetchRemoteConfig(appConfig: AppConfig) = appConfig
        override suspend fun getAppConfigFromAssets() = getAppConfig()
        override suspend fun saveAppConfig(appConfig: AppConfig) = Unit
    }

    private val executor = Executors.newSingleThreadExecutor()

    private fun work(): ListenableWorker.Result = runBlocking {
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putLong("WORKER_DATA_UPDATE_TIMESTAMP", 77L).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> ResolvableFuture.create() }, { _, _, _ -> ResolvableFuture.create() },
        )
        SendAppUpdateFunnelEventWorker(
            context, parameters, buildConfig, configs, funnel, ConnectivityDataSource { flowOf(NetworkStatus.CONNECTED) },
        ).doWork()
    }

    @After
    fun stopBackend() = LocalBackend.stop()

    @Test
    fun updateEventIsSentOnceAfterAVersionChange() {
        LocalBackend.start()
        runBlocking {
            actions.saveLastUpdateEventProcessedVersion(275)
            actions.saveLatestFunnelWebParams(FunnelWebParamsDTO("index98.test", null, "ref9"))
        }
        assertEquals(ListenableWorker.Result.success(), work())
        assertEquals(ListenableWorker.Result.success(), work())
        val hits = LocalBackend.received().filter { it.path() == "font.png" }
        assertEquals(1, hits.size)
        assertEquals(true, hits[0].query().contains("tag=app_update_success"))
        runBlocking {
            assertEquals(276, actions.getLastUpdateEventProcessedVersion())
            assertEquals(null, actions.getLastActionByTime(77L))
        }
    }

    @Test
    fun withoutWebParamsTheWorkFailsAndTheVersionStaysUnprocessed() {
        runBlocking { actions.saveLastUpdateEventProcessedVersion(275) }
        assertEquals(ListenableWorker.Result.failure(), work())
        runBlocking { assertEquals(275, actions.getLastUpdateEventProcessedVersion()) }
    }
}
