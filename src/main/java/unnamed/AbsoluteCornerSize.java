/*
 * A corner size fixed in density-independent units: the stored dp value is converted through the
 * given density, and equality, hashing and printing all depend on that one float.
 */
package unnamed;

public final class AbsoluteCornerSize implements CornerSizeSpec {
   public final float size;

   public AbsoluteCornerSize(float size) {
      this.size = size;
   }

   @Override
   public float toPx(long shapeSize, DensityScale density) {
      // shapeSize is not used, so the radius is the same whatever the shape's dimensions are.
      return density.dpToPx(this.size);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof AbsoluteCornerSize)) {
            return false;
         }

         if (!DpValues.areEqual(this.size, ((AbsoluteCornerSize)other).size)) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      return Float.hashCode(this.size);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("CornerSize(size = ");
      builder.append(this.size);
      builder.append(".dp)");
      return builder.toString();
   }
}
