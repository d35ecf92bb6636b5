package unnamed;

import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's binds(classes): the definition also answers lookups of each type.
 */
public final class Registrar {
    private Registrar() {
    }

    public static DefinitionRef registerAll(DefinitionRef ref, KClass<?>[] types) {
        for (KClass<?> type : types) {
            WorkerBinder.bind(ref, type);
        }
        return ref;
    }
}
