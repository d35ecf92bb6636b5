package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's KoinDefinition.bind: the definition also answers lookups of the given type.
 */
public final class WorkerBinder {
    private WorkerBinder() {
    }

    public static DefinitionRef bind(DefinitionRef ref, KClass<?> type) {
        BeanDefinition definition = ref.factory.beanDefinition;
        definition.secondaryTypes = CollectionsKt.plus(definition.secondaryTypes, type);
        ref.module.indexSecondaryTypes(ref.factory);
        return ref;
    }
}
