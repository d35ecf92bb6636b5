/*
 * A value record that pairs an owner object with a long composite key. Two entries are equal only
 * when the owners are equal and the keys match, and the hash combines both, so entries can serve
 * as map or set keys.
 */
package unnamed;

public final class BackHandlerEntry extends UriUtils {
   public final Object owner;
   public final long compositeKey;

   public BackHandlerEntry(long compositeKey, Object owner) {
      this.owner = owner;
      this.compositeKey = compositeKey;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof BackHandlerEntry)) {
            return false;
         }

         // owner must be non-null, because equals is called on it directly.
         if (!this.owner.equals(((BackHandlerEntry)other).owner) || this.compositeKey != ((BackHandlerEntry)other).compositeKey) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      int ownerHash = this.owner.hashCode();
      long key = this.compositeKey;
      // Worked example: an owner hash of 2 and a key of 5 give 5 + 2 * 31 = 67.
      return Long.hashCode(key) + ownerHash * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("BackHandlerInfo(owner=");
      builder.append(this.owner);
      builder.append(", compositeKey=");
      builder.append(this.compositeKey);
      builder.append(")");
      return builder.toString();
   }
}
