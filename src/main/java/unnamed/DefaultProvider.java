package unnamed;

public final class DefaultProvider implements u70 {
    /**
     * A single shared instance with no state; x() always returns in0.a.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final kotlin.coroutines.CoroutineContext x() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
