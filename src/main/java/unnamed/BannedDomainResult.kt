package unnamed

/** The backend's answer to the banned-domains report: its status and the domain lists to use. */
data class BannedDomainResult(val status: Boolean, val domains: List<String>, val updaterDomains: List<String>)
