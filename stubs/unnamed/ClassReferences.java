package unnamed;

import kotlin.reflect.KClass;

/**
 * Stand-in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the name the worker
 * factory uses.
 */
public final class ClassReferences {
    private ClassReferences() {
    }

    public static KClass kotlinClass(Class<?> type) {
        return ClassReference.toKClass(type);
    }
}
