/*
 * Fills objects from JSON by reflection. read() creates the target through the ObjectFactory,
 * readField parses one field with its binding's adapter and writes it with Field.set, and copy
 * returns the same instance.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import java.lang.reflect.Field;

public final class ReflectiveFieldAdapter extends FieldAdapterBase {

  public final ObjectFactory valueSource;

  public ReflectiveFieldAdapter(ObjectFactory valueSource, FieldFilter fieldFilter) {
    super(fieldFilter);
    this.valueSource = valueSource;
  }

  @Override
  public final void readField(
    Object value, JsonReader in, FieldBinding fieldBinding
  ) throws IllegalAccessException {
    final Field field = fieldBinding.field;
    // The value is parsed before the null and static checks, so the reader moves past this field
    // even when it is skipped or rejected.
    final Object fieldValue = fieldBinding.valueAdapter.read(in);
    // A null is dropped only when skipNull is set. Otherwise null is written, and Field.set throws
    // IllegalArgumentException if the field is primitive.
    if (fieldValue == null && fieldBinding.skipNull) {
      return;
    }

    if (fieldBinding.staticFinal) {
      // not thrown by the `field.set`!
      final String fieldName = ReflectionHelper.describe(field, false);
      throw new CodedException("Cannot set value of 'static final' " + fieldName, 0);
    }

    field.set(value, fieldValue);
  }

  @Override
  public final Object read() {
    return valueSource.create();
  }

  @Override
  public final Object copy(Object value) {
    // The object built by read() is the result itself, so no copy is made.
    return value;
  }
}
