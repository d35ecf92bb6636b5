/*
 * Looks up android.os.SystemProperties.get(String, String) by reflection once, when the class
 * initialises, and publishes it in systemPropertyGetter; the field is null if that lookup fails.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertiesAccess {

  public static final Method systemPropertyGetter;

  static {
    Method localSystemPropertyGetter = null;
    try {
      final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
      localSystemPropertyGetter = systemPropertiesClass.getMethod("get", String.class, String.class);

      // The results of these lookups are discarded. If one of them fails, the exception is caught,
      // but get has already been stored, so finally still publishes it.
      systemPropertiesClass.getMethod("getInt", String.class, int.class);
      systemPropertiesClass.getMethod("getLong", String.class, long.class);
      systemPropertiesClass.getMethod("getBoolean", String.class, boolean.class);

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // finally assigns the static final field exactly once, whether or not an exception occurred.
      systemPropertyGetter = localSystemPropertyGetter;
    }
  }
}
