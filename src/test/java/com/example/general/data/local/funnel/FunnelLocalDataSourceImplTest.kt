/*
 * Checks FunnelLocalDataSourceImpl against a real Room database and a Preferences DataStore file
 * in the app's files directory, built fresh by dataSource() once per test. One test saves, streams
 * and deletes funnel actions; the other round-trips web params, logged flags and the processed
 * version through the settings store.
 */
package com.example.general.data.local.funnel

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelWebParamsDTO
import java.io.File
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FunnelActionType
import unnamed.FunnelPreferencesDataStore

@RunWith(RobolectricTestRunner::class)
class FunnelLocalDataSourceImplTest {

    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * Opens the database and the settings file under fixed names over the application context;
     * each test calls it once.
     */
    private fun dataSource(): FunnelLocalDataSourceImpl {
        val db = Room.databaseBuilder(context, FunnelDataBase::class.java, "FunnelDataBase.db").build()
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "funnel-settings.preferences_pb") }
        return FunnelLocalDataSourceImpl(db.funnelActionDao(), FunnelPreferencesDataStore(store))
    }

    @Test
    fun actionsAreStoredStreamedOnceAndRemoved() = runBlocking {
        val source = dataSource()
        source.saveFunnelAction(FunnelActionDTO(actionType = FunnelActionType.INSTALL_APP_AMPLITUDE, time = 10L))
        source.saveFunnelAction(FunnelActionDTO(actionType = FunnelActionType.INSTALL_APP_FIREBASE, time = 20L))
        // A second insert under an existing id keeps the stored row.
        source.saveFunnelAction(FunnelActionDTO(1L, FunnelActionType.APP_CLOSE, 30L))

        // take(2) stops collecting after two actions; the expected order, times 10 then 20, shows
        // that the save under id 1 did not replace the first row.
        val stored = source.getActionsStream().take(2).toList()
        assertEquals(listOf(FunnelActionType.INSTALL_APP_AMPLITUDE, FunnelActionType.INSTALL_APP_FIREBASE), stored.map { it.actionType })

        // One action is removed by its id and the other by its time, 20, so afterwards neither
        // time finds a row.
        source.removeFunnelActionById(stored[0].id)
        source.removeLastActionByTime(20L)
        assertNull(source.getLastActionByTime(10L))
        assertNull(source.getLastActionByTime(20L))
    }

    @Test
    fun webParamsAndFlagsAreKeptInFunnelSettings() = runBlocking {
        val source = dataSource()
        source.saveLatestFunnelWebParams(FunnelWebParamsDTO("site.example", "42", "ref7"))
        source.saveInstallAppLogged(true)
        source.saveLastUpdateEventProcessedVersion(276)

        assertEquals(FunnelWebParamsDTO("site.example", "42", "ref7"), source.getLatestFunnelWebParams())
        assertEquals(true, source.isInstallAppLogged())
        // This flag is never saved in the test, so it reads as false.
        assertEquals(false, source.isFirstOpenAppLogged())
        assertEquals(276, source.getLastUpdateEventProcessedVersion())
    }
}
