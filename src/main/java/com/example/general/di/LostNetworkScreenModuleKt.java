/*
 * Builds, once at class load, a module that binds LostNetworkScreen as a factory producing a new
 * LostNetworkScreenImpl on each request. It also lists NetworkModules as an included module, so
 * loading this module brings NetworkModules with it.
 */
package com.example.general.di;

import kotlin.collections.CollectionsKt;
import unnamed.BeanDefinition;
import unnamed.ClassReference;
import unnamed.FactoryInstanceFactory;
import unnamed.Kind;
import unnamed.LoadingScreenDefinition;
import unnamed.LostNetworkScreen;
import unnamed.LostNetworkScreenImpl;
import unnamed.ModuleBuilder;
import unnamed.NetworkModules;
import unnamed.ParametersHolder;
import unnamed.Qualifier;
import unnamed.QualifierValues;
import unnamed.Scope;
import kotlin.Unit;

public final class LostNetworkScreenModuleKt {

    private static final ModuleBuilder lostNetworkScreenModule;

    static {
        ModuleBuilder module = new ModuleBuilder();
        defineLostNetworkScreenModule(module);
        lostNetworkScreenModule = module;
    }

    public static final ModuleBuilder getLostNetworkScreenModule() {
        return lostNetworkScreenModule;
    }

    private static final Unit defineLostNetworkScreenModule(ModuleBuilder module) {
        LoadingScreenDefinition definition = new LoadingScreenDefinition(11);
        Qualifier rootScope = QualifierValues.rootScopeQualifier;
        BeanDefinition beanDefinition = new BeanDefinition(rootScope, ClassReference.toKClass(LostNetworkScreen.class), null, definition, Kind.Factory);
        module.indexPrimaryType(new FactoryInstanceFactory(beanDefinition));
        // NetworkModules.INSTANCE is added to includedModules after the screen binding is indexed,
        // so callers loading this module need not list it separately.
        ModuleBuilder[] includes = {NetworkModules.INSTANCE};
        CollectionsKt.addAll(module.includedModules, includes);
        return Unit.INSTANCE;
    }

    private static final LostNetworkScreen lostNetworkScreenDefinition(Scope scope, ParametersHolder parameters) {
        // A new instance is built on every call because the bean is a factory; nothing is read
        // from the scope.
        return new LostNetworkScreenImpl();
    }

    public static LostNetworkScreen createLostNetworkScreen(Scope scope, ParametersHolder parameters) {
        return lostNetworkScreenDefinition(scope, parameters);
    }
}
