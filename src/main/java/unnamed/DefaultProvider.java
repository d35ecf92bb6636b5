package unnamed;

public final class DefaultProvider implements kotlinx.coroutines.CoroutineScope {
    /**
     * A single shared instance with no state; getCoroutineContext() always returns
     * EmptyCoroutineContext.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
