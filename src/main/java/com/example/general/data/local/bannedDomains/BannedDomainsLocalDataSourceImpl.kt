/*
 * Adapts a Room DAO and a Preferences DataStore wrapper to the BannedDomainsLocalDataSource
 * contract. Banned-domain reads and writes go to the DAO, converting between BannedDomainEntity
 * rows and BannedDomainDTO objects. The last-failed-request timestamp goes to the DataStore
 * wrapper.
 */
package com.example.general.data.local.bannedDomains

import com.example.data.models.BannedDomainDTO
import unnamed.BannedDomainsLocalDataSource

class BannedDomainsLocalDataSourceImpl(
    private val bannedDomainDao: BannedDomainDao,
    private val bannedDomainsPreferencesDataStore: BannedDomainsPreferencesDataStore
) : BannedDomainsLocalDataSource {
    override suspend fun getBannedDomainList(): List<BannedDomainDTO> =
        bannedDomainDao.getBannedDomainList().map { toBannedDomainDTO(it) }

    /**
     * rowNum is forwarded unchanged, and the DAO query decides ordering and how many rows come
     * back.
     */
    override suspend fun getLastBannedDomainsList(rowNum: Int): List<BannedDomainDTO> =
        bannedDomainDao.getLastBannedDomainsList(rowNum).map { toBannedDomainDTO(it) }

    /**
     * The DTO's id is copied into the entity, so an id of 0 gets a generated key while a nonzero
     * id is passed to the DAO insert as is.
     */
    override suspend fun saveBannedDomain(bannedDomainDTO: BannedDomainDTO) {
        bannedDomainDao.insertBannedDomain(toBannedDomainEntity(bannedDomainDTO))
    }

    /**
     * This method has no override, so callers that hold only a BannedDomainsLocalDataSource cannot
     * reach it.
     */
    suspend fun removeBannedDomainById(id: Long) {
        bannedDomainDao.deleteBannedDomainById(id)
    }

    override suspend fun deleteAllBannedDomains() {
        bannedDomainDao.deleteAllBannedDomains()
    }

    /**
     * Yields 0L when no failure time has ever been saved, because the wrapper falls back to that
     * value.
     */
    override suspend fun getLastFailedBannedDomainsRequestTimestamp() =
        bannedDomainsPreferencesDataStore.getLastFailedBannedDomainsRequestTimestamp()

    override suspend fun saveLastFailedBannedDomainsRequestTimestamp(lastTime: Long) {
        bannedDomainsPreferencesDataStore.saveLastFailedBannedDomainsRequestTimestamp(lastTime)
    }

    /**
     * Both mappers copy the same six fields one to one, so a new column must be added to both.
     */
    private fun toBannedDomainDTO(bannedDomainEntity: BannedDomainEntity) = with(bannedDomainEntity) {

        BannedDomainDTO(
            id = id,
            domain = domain,
            reason = reason,
            code = code,
            action = action,
            time = time
        )
    }

    private fun toBannedDomainEntity(bannedDomainDTO: BannedDomainDTO) = with(bannedDomainDTO) {

        BannedDomainEntity(
            id = id,
            domain = domain,
            reason = reason,
            code = code,
            action = action,
            time = time
        )
    }

}
