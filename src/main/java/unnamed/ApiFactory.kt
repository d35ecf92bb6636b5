package unnamed

/** Hands the banned-domains repository its backend service on first use. */
class ApiFactory(private val tag: Int, private val owner: BannedDomainRepository) : () -> Any {
    /**
     * Any tag other than 5 throws, so this factory serves only BannedDomainService.
     */
    override fun invoke(): Any = when (tag) {
        5 -> owner.store.get(BannedDomainService::class)
        else -> throw IllegalStateException("ApiFactory tag $tag")
    }
}
