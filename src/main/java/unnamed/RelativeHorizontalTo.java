/*
 * Holds one horizontal relative offset, dx, with value equality based on that float alone.
 */
package unnamed;

public final class RelativeHorizontalTo extends RelativeHorizontalPosition {
    public final float dx;

    public RelativeHorizontalTo(float dx) {
        super(3);
        this.dx = dx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RelativeHorizontalTo)) return false;
        RelativeHorizontalTo other = (RelativeHorizontalTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f. Float.hashCode
        // follows the same bit-level rules, so equals and hashCode stay consistent.
        return Float.compare(this.dx, other.dx) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(dx);
        return result;
    }

    @Override
    public final String toString() {
        return Formatter.appendClosing(new StringBuilder("RelativeHorizontalTo(dx="), dx, ')');
    }
}
