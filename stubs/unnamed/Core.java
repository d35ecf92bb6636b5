package unnamed;

/**
 * Stand-in for Koin's GlobalContext: the started container, set once under the lock.
 */
public final class Core {
    public static final Object lock = new Object();
    public static KoinContainer koin;

    private Core() {
    }
}
