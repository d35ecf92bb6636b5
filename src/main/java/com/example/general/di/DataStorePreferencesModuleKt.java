/*
 * Builds one module that registers a DataStoreFactory singleton and six DataFetcher singletons,
 * each a named preference store that the factory creates. The stores share one type and are told
 * apart only by their string qualifiers. Every store definition resolves the factory from the
 * scope and calls create with a store name and a migration list; the factory itself is made from
 * the Android context. BannedDomainsModuleKt and FunnelLocalModuleKt look up two of these stores
 * by the same qualifier strings. The public create methods forward to the private definitions.
 */
package com.example.general.di;

import android.content.Context;

import com.example.general.data.DataStoreFactoryImpl;

import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.BeanDefinition;
import unnamed.ClassReference;
import unnamed.DataFetcher;
import unnamed.DataMigration;
import unnamed.DataStoreDefinition;
import unnamed.DataStoreFactory;
import unnamed.DataStoreMigrations;
import unnamed.Formatter;
import unnamed.Kind;
import unnamed.ModuleBuilder;
import unnamed.ParametersHolder;
import unnamed.Qualifier;
import unnamed.QualifierValues;
import unnamed.Scope;
import unnamed.ScopeKt;
import unnamed.SingleInstanceFactory;
import kotlin.Unit;

public final class DataStorePreferencesModuleKt {
    private static final ModuleBuilder dataStorePreferencesModule;

    static {
        ModuleBuilder module = new ModuleBuilder();
        defineDataStorePreferencesModule(module);
        dataStorePreferencesModule = module;
    }

    public static final ModuleBuilder getDataStorePreferencesModule() {
        return dataStorePreferencesModule;
    }

    private static final Unit defineDataStorePreferencesModule(ModuleBuilder module) {
        DataStoreDefinition factoryDefinition = new DataStoreDefinition(3);
        Qualifier rootScope = QualifierValues.rootScopeQualifier;
        Kind singleton;
        // Every store definition below fetches this bean from the scope, so all six preference
        // stores come from one shared factory instance.
        BeanDefinition factoryBean = new BeanDefinition(rootScope, ClassReference.toKClass(DataStoreFactory.class), null, factoryDefinition, singleton = Kind.Singleton);
        module.indexPrimaryType(new SingleInstanceFactory(factoryBean));
        // All six stores bind DataFetcher, so the qualifier is the only key that separates them;
        // two equal qualifier strings would make two bindings collide.
        Qualifier communicationQualifier = new Qualifier("koin-communication-preferences");
        DataStoreDefinition communicationDefinition = new DataStoreDefinition(4);
        BeanDefinition communicationBean = new BeanDefinition(rootScope, ClassReference.toKClass(DataFetcher.class), communicationQualifier, communicationDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(communicationBean));
        Qualifier userQualifier = new Qualifier("koin-user-preferences");
        DataStoreDefinition userDefinition = new DataStoreDefinition(5);
        BeanDefinition userBean = new BeanDefinition(rootScope, ClassReference.toKClass(DataFetcher.class), userQualifier, userDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(userBean));
        Qualifier appConfigQualifier = new Qualifier("koin-app-config-preferences");
        DataStoreDefinition appConfigDefinition = new DataStoreDefinition(6);
        BeanDefinition appConfigBean = new BeanDefinition(rootScope, ClassReference.toKClass(DataFetcher.class), appConfigQualifier, appConfigDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(appConfigBean));
        Qualifier funnelQualifier = new Qualifier("koin-funnel-preferences");
        DataStoreDefinition funnelDefinition = new DataStoreDefinition(7);
        BeanDefinition funnelBean = new BeanDefinition(rootScope, ClassReference.toKClass(DataFetcher.class), funnelQualifier, funnelDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(funnelBean));
        Qualifier bannedDomainsQualifier = new Qualifier("koin-banned-domains-preferences");
        DataStoreDefinition bannedDomainsDefinition = new DataStoreDefinition(8);
        BeanDefinition bannedDomainsBean = new BeanDefinition(rootScope, ClassReference.toKClass(DataFetcher.class), bannedDomainsQualifier, bannedDomainsDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(bannedDomainsBean));
        Qualifier notificationQualifier = new Qualifier("koin-notification-preferences");
        DataStoreDefinition notificationDefinition = new DataStoreDefinition(9);
        // The notification store goes through Formatter.bind instead of the indexPrimaryType call
        // used for the other stores, though its bean still carries the singleton kind.
        Formatter.bind(new BeanDefinition(rootScope, ClassReference.toKClass(DataFetcher.class), notificationQualifier, notificationDefinition, singleton), module);
        return Unit.INSTANCE;
    }

    private static final DataStoreFactory dataStoreFactoryDefinition(Scope scope, ParametersHolder parameters) {
        // The factory is created from the Android context the scope holds.
        return new DataStoreFactoryImpl(ScopeKt.androidContext(scope));
    }

    private static final DataFetcher communicationPreferencesDefinition(Scope scope, ParametersHolder parameters) {
        // create receives this store's name and an empty migration list, so nothing is migrated
        // into it.
        return ((DataStoreFactory) scope.get(ClassReference.toKClass(DataStoreFactory.class), null, null)).create("smen-gi-settings", CollectionsKt.emptyList());
    }

    private static final DataFetcher userPreferencesDefinition(Scope scope, ParametersHolder parameters) {
        return ((DataStoreFactory) scope.get(ClassReference.toKClass(DataStoreFactory.class), null, null)).create("user-settings", CollectionsKt.emptyList());
    }

    private static final DataFetcher appConfigPreferencesDefinition(Scope scope, ParametersHolder parameters) {
        // Only the app-config store gets a migration list; every other store passes
        // an empty list instead.
        return ((DataStoreFactory) scope.get(ClassReference.toKClass(DataStoreFactory.class), null, null))
                .create("app-config-settings", getMigrationsForConfigPrefs(ScopeKt.androidContext(scope)));
    }

    private static final DataFetcher funnelPreferencesDefinition(Scope scope, ParametersHolder parameters) {
        return ((DataStoreFactory) scope.get(ClassReference.toKClass(DataStoreFactory.class), null, null)).create("funnel-settings", CollectionsKt.emptyList());
    }

    private static final DataFetcher bannedDomainsPreferencesDefinition(Scope scope, ParametersHolder parameters) {
        return ((DataStoreFactory) scope.get(ClassReference.toKClass(DataStoreFactory.class), null, null)).create("banned-domains-settings", CollectionsKt.emptyList());
    }

    private static final DataFetcher notificationPreferencesDefinition(Scope scope, ParametersHolder parameters) {
        return ((DataStoreFactory) scope.get(ClassReference.toKClass(DataStoreFactory.class), null, null)).create("notification-settings", CollectionsKt.emptyList());
    }

    // Migrates the legacy "dexes" shared preferences into the app config store.
    private static final List<DataMigration> getMigrationsForConfigPrefs(Context context) {
        // The Android context is needed because the shared-preferences migration reads the legacy
        // preferences through it; the result is a one-element list.
        return CollectionsKt.listOf(DataStoreMigrations.sharedPreferencesMigration(context, "dexes"));
    }

    /**
     * The public create methods forward to the matching private definitions with the same scope
     * and parameters.
     */
    public static DataFetcher createNotificationPreferences(Scope scope, ParametersHolder parameters) {
        return notificationPreferencesDefinition(scope, parameters);
    }

    public static DataFetcher createCommunicationPreferences(Scope scope, ParametersHolder parameters) {
        return communicationPreferencesDefinition(scope, parameters);
    }

    public static DataFetcher createFunnelPreferences(Scope scope, ParametersHolder parameters) {
        return funnelPreferencesDefinition(scope, parameters);
    }

    public static DataFetcher createBannedDomainsPreferences(Scope scope, ParametersHolder parameters) {
        return bannedDomainsPreferencesDefinition(scope, parameters);
    }

    public static DataFetcher createUserPreferences(Scope scope, ParametersHolder parameters) {
        return userPreferencesDefinition(scope, parameters);
    }

    public static DataStoreFactory createDataStoreFactory(Scope scope, ParametersHolder parameters) {
        return dataStoreFactoryDefinition(scope, parameters);
    }

    public static DataFetcher createAppConfigPreferences(Scope scope, ParametersHolder parameters) {
        return appConfigPreferencesDefinition(scope, parameters);
    }
}
