package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's TypeQualifier: qualifies by the class's full name, so it matches a
 * Qualifier written with that same name.
 */
public final class ClassQualifier extends Qualifier {
    public ClassQualifier(KClass<?> type) {
        super(JvmClassMappingKt.getJavaClass(type).getName());
    }
}
