package unnamed;

/**
 * Stand-in for Koin's ScopeRegistry.rootScopeQualifier: the scope every module definition here
 * lives in.
 */
public final class QualifierValues {
    public static final Qualifier rootScopeQualifier = new Qualifier("_root_");

    private QualifierValues() {
    }
}
