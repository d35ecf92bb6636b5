package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's Module: the instance factories it declares, keyed by type, qualifier and
 * scope, and the modules it includes.
 */
public final class ModuleBuilder {
    public final List<ModuleBuilder> includes = new ArrayList<>();
    public final List<ModuleBuilder> includedModules = includes;
    public final Map<String, InstanceFactory> mappings = new LinkedHashMap<>();

    public final void indexPrimaryType(InstanceFactory factory) {
        BeanDefinition definition = factory.beanDefinition;
        mappings.put(indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier), factory);
    }

    public final void register(InstanceFactory factory) {
        indexPrimaryType(factory);
    }

    public final void add(InstanceFactory factory) {
        indexPrimaryType(factory);
    }

    public final void addDefinition(InstanceFactory factory) {
        indexPrimaryType(factory);
    }

    public final void indexSecondaryTypes(InstanceFactory factory) {
        BeanDefinition definition = factory.beanDefinition;
        for (KClass<?> type : definition.secondaryTypes) {
            mappings.put(indexKey(type, definition.qualifier, definition.scopeQualifier), factory);
        }
    }

    static String indexKey(KClass<?> type, Qualifier qualifier, Qualifier scopeQualifier) {
        return JvmClassMappingKt.getJavaClass(type).getName() + ":" + (qualifier == null ? "" : qualifier.value) + ":" + scopeQualifier.value;
    }
}
