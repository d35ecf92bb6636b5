/*
 * toKClass, getOrCreateKotlinClass and of give the same KClass.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Stand-in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the name the DI files
 * use.
 */
public final class ClassReference {
    private ClassReference() {
    }

    public static KClass toKClass(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KClass getOrCreateKotlinClass(Class<?> type) {
        return toKClass(type);
    }

    public static KClass of(Class<?> type) {
        return toKClass(type);
    }
}
