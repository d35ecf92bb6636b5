/*
 * Builds, once at class load, a module with one factory binding that supplies AssetConfigSource as
 * a ConfigAssetLocalDataSourceImpl made from the scope's Context; createAssetConfigSource forwards
 * to the same definition.
 */
package com.example.general.di;

import android.content.Context;

import com.example.general.data.ConfigAssetLocalDataSourceImpl;

import unnamed.AssetConfigSource;
import unnamed.BeanDefinition;
import unnamed.ClassReference;
import unnamed.ConfigAssetDefinition;
import unnamed.FactoryInstanceFactory;
import unnamed.Kind;
import unnamed.ModuleBuilder;
import unnamed.ParametersHolder;
import unnamed.Qualifier;
import unnamed.QualifierValues;
import unnamed.Scope;
import kotlin.Unit;

public final class ConfigAssetProviderModuleKt {
    private static final ModuleBuilder configAssetProviderModule;

    static {
        ModuleBuilder module = new ModuleBuilder();
        defineConfigAssetProviderModule(module);
        configAssetProviderModule = module;
    }

    public static final ModuleBuilder getConfigAssetProviderModule() {
        return configAssetProviderModule;
    }

    private static final Unit defineConfigAssetProviderModule(ModuleBuilder module) {
        ConfigAssetDefinition definition = new ConfigAssetDefinition(5);
        Qualifier rootScope = QualifierValues.rootScopeQualifier;
        // Kind.Factory caches no instance, so every lookup builds a fresh source.
        BeanDefinition beanDefinition = new BeanDefinition(rootScope, ClassReference.toKClass(AssetConfigSource.class), null, definition, Kind.Factory);
        module.indexPrimaryType(new FactoryInstanceFactory(beanDefinition));
        return Unit.INSTANCE;
    }

    private static final AssetConfigSource configAssetSourceDefinition(Scope scope, ParametersHolder parameters) {
        // The Context is fetched as an ordinary Context bean rather than through androidContext,
        // so a Context binding has to be present in the scope.
        return new ConfigAssetLocalDataSourceImpl((Context) scope.get(ClassReference.toKClass(Context.class), null, null));
    }

    public static AssetConfigSource createAssetConfigSource(Scope scope, ParametersHolder parameters) {
        return configAssetSourceDefinition(scope, parameters);
    }
}
