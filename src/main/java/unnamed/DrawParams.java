/*
 * Mutable value holder for drawing state: density, layout direction, canvas and a size packed into
 * a long. Equality and hashing cover all four fields, and size is compared and printed through
 * SizeValues rather than as a raw long.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DrawParams
{
    public DensityProvider density;
    public LayoutDirectionType layoutDirection;
    public DrawCanvas canvas;
    public long size;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DrawParams)) {
            return false;
        }
        final DrawParams drawParams = (DrawParams)o;
        // layoutDirection is compared by identity, while density and canvas go through areEqual.
        return Intrinsics.areEqual(this.density, drawParams.density) && this.layoutDirection == drawParams.layoutDirection && Intrinsics.areEqual(this.canvas, drawParams.canvas) && SizeValues.areEqual(this.size, drawParams.size);
    }

    @Override
    public final int hashCode() {
        // hashCode is called on each object field, so density, layoutDirection and canvas must be
        // set before the object is hashed.
        return Long.hashCode(this.size) + (this.canvas.hashCode() + (this.layoutDirection.hashCode() + this.density.hashCode() * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        final DensityProvider density = this.density;
        final LayoutDirectionType layoutDirection = this.layoutDirection;
        final DrawCanvas canvas = this.canvas;
        return "DrawParams(density=" + density + ", layoutDirection=" + layoutDirection + ", canvas=" + canvas + ", size=" + SizeValues.toText(this.size) + ")";
    }
}
