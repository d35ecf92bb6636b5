package unnamed;

/**
 * Singleton returned where a call has no meaningful result.
 */
public final class Unit {
   public static final Unit INSTANCE = new Unit();

   public String toString() {
      return "kotlin.Unit";
   }
}
