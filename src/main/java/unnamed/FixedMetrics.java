/*
 * Supplies fixed dimensions: a base size of 16 and a base offset of 0.
 */
package unnamed;

public final class FixedMetrics implements DimensionProvider {

    @Override
    public final float getBaseSize() {
        return CELL_SIZE;
    }

    @Override
    public final long getBaseOffset() {
        return 0L;
    }

    private static final float CELL_SIZE = 16F;
}
