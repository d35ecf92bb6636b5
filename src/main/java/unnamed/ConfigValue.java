/*
 * An immutable value holding two long numbers and a set of flags, with field-by-field equality, a
 * matching hash and a readable string form.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
   public final long delta;
   public final long maxAllowedDelay;
   public final Set flags;

   public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
      this.delta = delta;
      this.maxAllowedDelay = maxAllowedDelay;
      this.flags = flags;
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         if (obj instanceof ConfigValue) {
            ConfigValue other = (ConfigValue)obj;
            // flags is compared with Set.equals, so two sets with the same members in a different
            // order still match.
            if (this.delta == other.delta && this.maxAllowedDelay == other.maxAllowedDelay && this.flags.equals(other.flags)) {
               return true;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      long value = this.delta;
      // Folds the 64-bit value into an int by XORing its high and low halves; for example,
      // 0x100000002 gives 1 ^ 2 = 3.
      int deltaHash = (int)(value ^ value >>> 32);
      value = this.maxAllowedDelay;
      int delayHash = (int)(value >>> 32 ^ value);
      // Mixes the fields with the multiplier 1000003 in the same order that equals checks them, so
      // equal objects hash equally; flags must be non-null.
      return ((deltaHash ^ 1000003) * 1000003 ^ delayHash) * 1000003 ^ this.flags.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("ConfigValue{delta=");
      builder.append(this.delta);
      builder.append(", maxAllowedDelay=");
      builder.append(this.maxAllowedDelay);
      builder.append(", flags=");
      builder.append(this.flags);
      builder.append("}");
      return builder.toString();
   }
}
