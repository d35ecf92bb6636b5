/*
 * An immutable event carrying a payload, a priority and optional product data, compared field by
 * field. Payload and priority must be non-null, since equals and hashCode call methods on them,
 * while productData may be null. toString prints null for code and eventContext, which are not
 * stored fields.
 */
package unnamed;

public final class EventRecord {
   public final Object payload;
   public final EventPriority priority;
   public final EventProductData productData;

   public EventRecord(Object payload, EventPriority priority, EventProductData productData) {
      this.payload = payload;
      this.priority = priority;
      this.productData = productData;
   }

   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         if (o instanceof EventRecord) {
            EventRecord other = (EventRecord)o;
            if (this.payload.equals(other.payload) && this.priority.equals(other.priority)) {
               EventProductData otherData = other.productData;
               EventProductData data = this.productData;
               // Two null productData values count as equal; a null on only one side falls through
               // to false.
               if (data == null) {
                  if (otherData == null) {
                     return true;
                  }
               } else if (data.equals(otherData)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   public int hashCode() {
      // Starts from 1000003 squared and mixes in payload, then priority, with the same multiplier,
      // following the order of checks in equals.
      int head = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
      EventProductData data = this.productData;
      int dataHash;
      // A missing productData hashes as 0, so records without product data still hash consistently
      // with equals.
      if (data == null) {
         dataHash = 0;
      } else {
         dataHash = data.hashCode();
      }

      return (dataHash ^ head) * 1000003;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Event{code=");
      builder.append((Object)null);
      builder.append(", payload=");
      builder.append(this.payload);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", productData=");
      builder.append(this.productData);
      builder.append(", eventContext=");
      builder.append((Object)null);
      builder.append("}");
      return builder.toString();
   }
}
