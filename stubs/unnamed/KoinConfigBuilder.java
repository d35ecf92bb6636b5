package unnamed;

/**
 * Stand-in for Koin's KoinApplication builder that startKoin hands to its configuration.
 */
public final class KoinConfigBuilder {
    public final KoinContainer koinApplication = new KoinContainer();
}
