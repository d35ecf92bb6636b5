package unnamed

import com.example.data.models.BannedDomainDTO

/** The domains stored as banned, and the time of the last failed banned-domains report. */
interface BannedDomainsLocalDataSource {
    suspend fun getBannedDomainList(): List<BannedDomainDTO>

    /**
     * rowNum limits how many rows come back.
     */
    suspend fun getLastBannedDomainsList(rowNum: Int): List<BannedDomainDTO>

    suspend fun saveBannedDomain(bannedDomainDTO: BannedDomainDTO)

    /**
     * Clears every stored entry.
     */
    suspend fun deleteAllBannedDomains()

    suspend fun getLastFailedBannedDomainsRequestTimestamp(): Long

    /**
     * lastTime is stored as given; the caller picks its clock and unit.
     */
    suspend fun saveLastFailedBannedDomainsRequestTimestamp(lastTime: Long)
}
