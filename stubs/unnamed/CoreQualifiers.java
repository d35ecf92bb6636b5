package unnamed;

/**
 * Stand-in for Koin's root scope qualifier under the name some module files use.
 */
public final class CoreQualifiers {
    public static final Qualifier rootQualifier = QualifierValues.rootScopeQualifier;

    private CoreQualifiers() {
    }
}
