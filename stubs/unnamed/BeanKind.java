package unnamed;

/**
 * Stand-in for Koin's definition Kind under the name some module files use.
 */
public final class BeanKind {
    public static final Kind Singleton = Kind.Singleton;
    public static final Kind Factory = Kind.Factory;

    private BeanKind() {
    }
}
