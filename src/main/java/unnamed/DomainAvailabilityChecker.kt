/*
 * Returns the provider's reserved domain in a one-element list only when it is non-empty and
 * absent from the config's domains.
 */
package unnamed

import com.example.domain.models.AppConfig

class DomainAvailabilityChecker(private val dependencies: ReservedDomainProvider) {

    suspend fun checkDomainAvailable(config: AppConfig): List<String> {
        val reservedDomain: String = dependencies.getReservedDomain()

        // An empty reserved domain gives an empty list.
        val domainAvailable = reservedDomain !in config.domains &&
                reservedDomain.isNotEmpty()

        return if (domainAvailable) {
            listOf(reservedDomain)
        } else {
            emptyList()
        }
    }
}
