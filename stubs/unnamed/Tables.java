package unnamed;

/**
 * Stand-in for the Compose runtime's shared empty scatter map, raw as JobMap reads it.
 */
@SuppressWarnings("rawtypes")
public final class Tables {
    public static final LongHashMap EMPTY = new LongHashMap();

    private Tables() {
    }
}
