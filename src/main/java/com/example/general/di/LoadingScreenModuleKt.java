/*
 * Builds, once at class load, a module whose only binding is a LoadingScreen singleton backed by
 * LoadingScreenImpl, which takes nothing from the scope; createLoadingScreen forwards to the same
 * definition.
 */
package com.example.general.di;

import unnamed.BeanDefinition;
import unnamed.ClassReference;
import unnamed.Formatter;
import unnamed.Kind;
import unnamed.LoadingScreen;
import unnamed.LoadingScreenDefinition;
import unnamed.LoadingScreenImpl;
import unnamed.ModuleBuilder;
import unnamed.ParametersHolder;
import unnamed.Qualifier;
import unnamed.QualifierValues;
import unnamed.Scope;
import kotlin.Unit;

public final class LoadingScreenModuleKt {

    private static final ModuleBuilder loadingScreenModule;

    static {
        ModuleBuilder module = new ModuleBuilder();
        defineLoadingScreenModule(module);
        loadingScreenModule = module;
    }

    public static final ModuleBuilder getLoadingScreenModule() {
        return loadingScreenModule;
    }

    private static final Unit defineLoadingScreenModule(ModuleBuilder module) {
        LoadingScreenDefinition definition = new LoadingScreenDefinition(9);
        Qualifier rootScope = QualifierValues.rootScopeQualifier;
        // The singleton bean is handed to Formatter.bind together with the module, rather than
        // indexed directly through indexPrimaryType.
        Formatter.bind(new BeanDefinition(rootScope, ClassReference.toKClass(LoadingScreen.class), null, definition, Kind.Singleton), module);
        return Unit.INSTANCE;
    }

    private static final LoadingScreen loadingScreenDefinition(Scope scope, ParametersHolder parameters) {
        // Scope and parameters are ignored because the implementation takes no dependencies.
        return new LoadingScreenImpl();
    }

    public static LoadingScreen createLoadingScreen(Scope scope, ParametersHolder parameters) {
        return loadingScreenDefinition(scope, parameters);
    }
}
