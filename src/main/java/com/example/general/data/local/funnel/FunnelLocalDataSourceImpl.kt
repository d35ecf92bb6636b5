/*
 * Backs the funnel repository with two stores: a preferences store for logged flags, a processed
 * version and web params, and a Room table of actions. Flag and version calls pass straight
 * through. Web params are kept as Gson JSON, and save or read failures are logged and swallowed.
 * Actions are mapped between DTO and entity with fields copied one to one.
 */
package com.example.general.data.local.funnel

import com.example.common.logger.Logger
import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelWebParamsDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import unnamed.FunnelActionRepository
import unnamed.FunnelPreferencesDataStore

class FunnelLocalDataSourceImpl(
    private val funnelDao: FunnelActionsDao,
    private val funnelPreferencesDataStore: FunnelPreferencesDataStore
) : FunnelActionRepository {

    override suspend fun saveFirstOpenAppLogged(value: Boolean) =
        funnelPreferencesDataStore.setFirstOpenAppLogged(value)

    override suspend fun isFirstOpenAppLogged(): Boolean =
        funnelPreferencesDataStore.isFirstOpenAppLogged()

    override suspend fun isInstallAppLogged(): Boolean =
        funnelPreferencesDataStore.isInstallAppLogged()

    override suspend fun saveInstallAppLogged(value: Boolean) =
        funnelPreferencesDataStore.setInstallAppLogged(value)

    override suspend fun getLastUpdateEventProcessedVersion(): Int? =
        funnelPreferencesDataStore.getLastUpdateEventProcessedVersion()

    override suspend fun saveLastUpdateEventProcessedVersion(version: Int) =
        funnelPreferencesDataStore.setLastUpdateEventProcessedVersion(version)

    /**
     * One Gson instance serves both the save and the read of web params.
     */
    private val gson = Gson()

    override suspend fun saveLatestFunnelWebParams(value: FunnelWebParamsDTO) {
        try {
            val json = gson.toJson(value)
            funnelPreferencesDataStore.setLatestFunnelWebParams(json)
        } catch (e: Exception) {
            // On failure nothing is stored and the caller sees no error.
            Logger.log("FunnelLocalDataSourceImpl error saving latest FunnelWebParams: ${e.message}")
        }
    }

    override suspend fun getLatestFunnelWebParams(): FunnelWebParamsDTO? {
        return try {
            val json = funnelPreferencesDataStore.getLatestFunnelWebParams()
            // Null when nothing has been saved; a parse failure also yields null through the
            // catch.
            json?.let {
                gson.fromJson(it, TypeToken.get(FunnelWebParamsDTO::class.java))
            }
        } catch (e: Exception) {
            Logger.log("FunnelLocalDataSourceImpl error retrieving latest FunnelWebParams: ${e.message}")
            null
        }
    }

    override fun getActionsStream(): Flow<FunnelActionDTO> {
        // Each action is emitted only once, keyed by its id
        val seenIds = LinkedHashSet<Long>()
        // The set lives with the returned Flow, so it is kept across re-emissions and across
        // repeated collections of that Flow; ids 5, 5, 7 pass as 5, 7. A new call starts with an
        // empty set.
        return funnelDao.getActionsStream()
            .filter { seenIds.add(it.id) }
            .map { it.toFunnelActionDTO() }
    }

    /**
     * The DTO id is kept: 0 gets a generated id, while an id already in the table makes the insert
     * a silent no-op.
     */
    override suspend fun saveFunnelAction(dto: FunnelActionDTO) =
        funnelDao.insertAction(dto.toFunnelActionEntity())

    override suspend fun removeFunnelActionById(id: Long) =
        funnelDao.removeActionById(id)

    override suspend fun removeLastActionByTime(time: Long) =
        funnelDao.removeLastActionByTime(time)

    override suspend fun getLastActionByTime(time: Long): FunnelActionDTO? =
        funnelDao.getLastActionByTime(time)?.toFunnelActionDTO()

    private fun FunnelActionEntity.toFunnelActionDTO(): FunnelActionDTO = FunnelActionDTO(
        id = id,
        actionType = actionType,
        time = time
    )

    private fun FunnelActionDTO.toFunnelActionEntity(): FunnelActionEntity = FunnelActionEntity(
        id = id,
        actionType = actionType,
        time = time
    )
}
