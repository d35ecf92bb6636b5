package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's root Scope: resolves a type and qualifier to the instance of the factory a
 * loaded module declared for them.
 */
public final class Scope {
    public final Qualifier scopeQualifier = QualifierValues.rootScopeQualifier;
    final Map<String, InstanceFactory> instances = new HashMap<>();

    public Object get(KClass<?> type, Qualifier qualifier, Function0<ParametersHolder> parameters) {
        InstanceFactory factory = instances.get(ModuleBuilder.indexKey(type, qualifier, scopeQualifier));
        if (factory == null) {
            throw new IllegalStateException("No definition found for type '" + type + "'" + (qualifier == null ? "" : " and qualifier '" + qualifier + "'"));
        }
        return factory.get(this, parameters == null ? new ParametersHolder() : parameters.invoke());
    }
}
