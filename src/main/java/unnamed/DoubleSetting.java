/*
 * A double-valued setting that parses its stored text as a double and keeps the current value in a
 * volatile field, so reads on other threads see the latest write.
 */
package unnamed;

public final class DoubleSetting extends TypedSetting {
   public volatile double value;

   public DoubleSetting(String key, SettingProvider schedulerSettingProvider) {
      super(key, schedulerSettingProvider);
   }

   @Override
   public Object defaultValue() {
      return -3.0;
   }

   @Override
   public Object parseValue(String valueString) {
      // Double.parseDouble throws NumberFormatException for text that is not a valid number.
      return (double)Double.parseDouble(valueString);
   }

   @Override
   public Object castValue(Object value) {
      return (Double)value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public void setValue(Object value) {
      // Unboxing means that a null value throws NullPointerException here.
      this.value = (Double)value;
   }
}
