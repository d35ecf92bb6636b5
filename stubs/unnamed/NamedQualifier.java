package unnamed;

/**
 * Stand-in for Koin's named(String) qualifier.
 */
public final class NamedQualifier extends Qualifier {
    public NamedQualifier(String value) {
        super(value);
    }
}
