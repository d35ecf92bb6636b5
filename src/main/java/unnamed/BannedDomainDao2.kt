package unnamed

/** The banned-domains store under the name the DI registers and the repository takes. */
interface BannedDomainDao2 : BannedDomainsLocalDataSource
