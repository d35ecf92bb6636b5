package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's BeanDefinition: what to build (definition, called with the resolving Scope
 * and the ParametersHolder), under which type and qualifier, and how often (kind).
 */
public final class BeanDefinition {
    /**
     * equals is identity here, while Koin's BeanDefinition compares primary type, qualifier and
     * scope qualifier.
     */
    public final Qualifier scopeQualifier;
    public final KClass<?> primaryType;
    public final Qualifier qualifier;
    public final Function2 definition;
    public final Kind kind;
    public List<KClass<?>> secondaryTypes = new ArrayList<>();

    public BeanDefinition(Qualifier scopeQualifier, KClass<?> primaryType, Qualifier qualifier, Function2 definition, Kind kind) {
        this.scopeQualifier = scopeQualifier;
        this.primaryType = primaryType;
        this.qualifier = qualifier;
        this.definition = definition;
        this.kind = kind;
    }

    /** The kind as OperationFunction's module bodies name it. */
    public BeanDefinition(Qualifier scopeQualifier, KClass<?> primaryType, Qualifier qualifier, Function2 definition, DefinitionKind kind) {
        this(scopeQualifier, primaryType, qualifier, definition, Kind.valueOf(kind.name()));
    }

    /** The definition as the module bodies of DispatchLambda type it: a Function3 whose last argument is unused. */
    @SuppressWarnings("unchecked")
    public BeanDefinition(Qualifier scopeQualifier, KClass<?> primaryType, Qualifier qualifier, Function3 definition, Kind kind) {
        this(scopeQualifier, primaryType, qualifier, (Function2<Object, Object, Object>) (scope, parameters) -> definition.invoke(scope, parameters, null), kind);
    }

    @Override
    public String toString() {
        return "[" + kind + ": '" + primaryType + "'" + (qualifier == null ? "" : ",qualifier:" + qualifier) + "]";
    }
}
