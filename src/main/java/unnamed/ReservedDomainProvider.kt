package unnamed

/** The domain kept back for when every configured domain failed. */
interface ReservedDomainProvider {
    /**
     * Gives a single domain, not a list; suspends, so call it from a coroutine.
     */
    suspend fun getReservedDomain(): String
}
