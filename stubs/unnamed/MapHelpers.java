package unnamed;

/**
 * Stand-in for kotlin.collections mapCapacity (the capacity a LinkedHashMap needs for a size).
 */
public final class MapHelpers {
    private MapHelpers() {
    }

    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}
