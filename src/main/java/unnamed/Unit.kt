/*
 * A singleton whose text form matches the standard library's Unit.
 */
package unnamed

object Unit {
   override fun toString(): String {
      return "kotlin.Unit"
   }
}
