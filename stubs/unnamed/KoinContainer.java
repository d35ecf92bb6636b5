package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for Koin's KoinApplication and Koin: loads modules (with what they include) into the
 * root scope.
 */
public final class KoinContainer {
    public final Scope rootScope = new Scope();
    public final ScopeRegistry scopeRegistry = new ScopeRegistry(rootScope);

    public void androidContext(Context context) {
        ModuleBuilder module = new ModuleBuilder();
        ModuleUtils.registerSingle(new BeanDefinition(QualifierValues.rootScopeQualifier, ClassReference.toKClass(Context.class), null, (scope, parameters) -> context, Kind.Singleton), module);
        if (context instanceof Application) {
            ModuleUtils.registerSingle(new BeanDefinition(QualifierValues.rootScopeQualifier, ClassReference.toKClass(Application.class), null, (scope, parameters) -> context, Kind.Singleton), module);
        }
        loadModules(List.of(module));
    }

    public void loadModules(List<ModuleBuilder> modules) {
        for (ModuleBuilder module : modules) {
            loadModules(module.includes);
            rootScope.instances.putAll(module.mappings);
        }
    }

    public void start() {
    }

    /** Koin's close: the modules stay, and their singletons are built anew by the next container. */
    public void close() {
        // Koin's close also clears the definitions.
        for (InstanceFactory factory : rootScope.instances.values()) {
            if (factory instanceof SingleInstanceFactory) {
                ((SingleInstanceFactory) factory).drop();
            }
        }
    }
}
