/*
 * Converts a StringBuilder to and from a JSON string, mapping null to JSON null in both
 * directions; read always returns a new builder.
 */
package unnamed;

public class StringBuilderTypeAdapter extends JsonTypeAdapter {
   @Override
   public final void write(JsonOutput out, Object obj) {
      StringBuilder sb = (StringBuilder)obj;
      out.value(sb == null ? null : sb.toString());
   }

   @Override
   public final Object read(JsonInput in) {
      // 9 is the reader's null token
      if (in.peekToken() == 9) {
         in.nextNull();
         return null;
      }
      return new StringBuilder(in.nextString());
   }
}
