package unnamed;

/**
 * Stand-in for Koin's ScopeRegistry: holds the root scope.
 */
public final class ScopeRegistry {
    public final Scope rootScope;

    public ScopeRegistry(Scope rootScope) {
        this.rootScope = rootScope;
    }
}
