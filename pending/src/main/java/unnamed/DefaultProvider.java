package unnamed;

public final class DefaultProvider implements u70 {
    /**
     * A single shared instance with no state; x() always returns in0.a.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final l70 x() {
        return in0.a;
    }
}
