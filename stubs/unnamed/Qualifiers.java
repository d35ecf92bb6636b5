package unnamed;

/**
 * Stand-in for Koin's root scope qualifier under the other names the module files use.
 */
public final class Qualifiers {
    public static final Qualifier rootQualifier = QualifierValues.rootScopeQualifier;
    public static final Qualifier DEFAULT = QualifierValues.rootScopeQualifier;
    public static final Qualifier ROOT = QualifierValues.rootScopeQualifier;

    private Qualifiers() {
    }
}
