package unnamed;

/**
 * Stand-in for Koin's definition Kind: a Singleton is built once per container, a Factory on
 * every lookup.
 */
public enum Kind {
    Singleton,
    /**
     * Koin also has Scoped.
     */
    Factory
}
