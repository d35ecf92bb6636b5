/*
 * Declares the stored funnel data: one-time flags, the last processed update version and the
 * latest web params. Funnel actions are read as a stream, saved one at a time, and removed either
 * by id or as the last action at a given time.
 */
package unnamed

import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelWebParamsDTO
import kotlinx.coroutines.flow.Flow

/**
 * Stored funnel actions, their dedup flags and the latest funnel web params.
 */
interface FunnelActionRepository {
    suspend fun saveFirstOpenAppLogged(value: Boolean)
    suspend fun isFirstOpenAppLogged(): Boolean
    suspend fun isInstallAppLogged(): Boolean
    suspend fun saveInstallAppLogged(value: Boolean)
    suspend fun getLastUpdateEventProcessedVersion(): Int?
    suspend fun saveLastUpdateEventProcessedVersion(version: Int)
    suspend fun saveLatestFunnelWebParams(value: FunnelWebParamsDTO)
    suspend fun getLatestFunnelWebParams(): FunnelWebParamsDTO?
    fun getActionsStream(): Flow<FunnelActionDTO>
    suspend fun saveFunnelAction(dto: FunnelActionDTO)
    suspend fun removeFunnelActionById(id: Long)
    suspend fun removeLastActionByTime(time: Long)
    suspend fun getLastActionByTime(time: Long): FunnelActionDTO?
}
