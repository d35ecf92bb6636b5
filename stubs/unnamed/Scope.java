package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's root Scope: resolves a type and qualifier to the instance of the factory a
 * loaded module declared for them.
 */
public final class Scope implements ResolutionScope {
    /** Koin's Kind, as some module files name it through this class. */
    public static final Kind Factory = Kind.Factory;
    public static final Kind Singleton = Kind.Singleton;

    public final Qualifier scopeQualifier = QualifierValues.rootScopeQualifier;
    final Map<String, InstanceFactory> instances = new HashMap<>();
    private final ThreadLocal<ArrayDeque<ParametersHolder>> parameterStack = ThreadLocal.withInitial(ArrayDeque::new);

    @Override
    public Object resolve(KClass<?> type, Function0<ParametersHolder> parameters, Qualifier qualifier) {
        return get(type, qualifier, parameters);
    }

    public Object get(KClass<?> type, Qualifier qualifier, Function0<ParametersHolder> parameters) {
        InstanceFactory factory = instances.get(ModuleBuilder.indexKey(type, qualifier, scopeQualifier));
        if (factory == null) {
            // As in Koin, a type no definition gives is taken from the parameters of the
            // definitions being built (a worker's WorkerParameters).
            for (ParametersHolder stacked : parameterStack.get()) {
                Object value = stacked.getOrNull(type);
                if (value != null) {
                    return value;
                }
            }
            // Koin throws its own NoDefinitionFoundException here; this throws
            // IllegalStateException, so a catch of Koin's type misses it.
            throw new IllegalStateException("No definition found for type '" + type + "'" + (qualifier == null ? "" : " and qualifier '" + qualifier + "'"));
        }
        ParametersHolder holder = parameters == null ? new ParametersHolder() : parameters.invoke();
        parameterStack.get().push(holder);
        try {
            return factory.get(this, holder);
        } finally {
            parameterStack.get().pop();
        }
    }
}
