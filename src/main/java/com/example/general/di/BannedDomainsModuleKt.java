/*
 * Builds, once at class load, a dependency-injection module that wires banned-domains storage: a
 * Room database, its DAO, a preferences store backed by a qualified DataFetcher, a reserved-domain
 * provider, and a local data source that combines the DAO with the preferences store. Each private
 * definition method fetches its inputs through scope.get. As a result, the database is created
 * before the DAO, and the DAO and preferences store exist before the first local data source is
 * built. The public create methods forward their scope and parameters to the matching private
 * definitions.
 */
package com.example.general.di;

import android.content.Context;

import com.example.general.data.ReservedDomainProviderImpl;
import com.example.general.data.local.bannedDomains.BannedDomainDao;
import com.example.general.data.local.bannedDomains.BannedDomainsDataBase;
import com.example.general.data.local.bannedDomains.BannedDomainsLocalDataSourceImpl;
import com.example.general.data.local.bannedDomains.BannedDomainsPreferencesDataStore;

import unnamed.RemoteConfigDataSource;
import unnamed.BannedDomainsLocalDataSource;
import unnamed.BannedDomainsDefinition;
import unnamed.BeanDefinition;
import unnamed.ClassReference;
import unnamed.DataFetcher;
import unnamed.DataDecryptor;
import unnamed.FactoryInstanceFactory;
import unnamed.Kind;
import unnamed.ModuleBuilder;
import unnamed.ParametersHolder;
import unnamed.Qualifier;
import unnamed.QualifierValues;
import unnamed.ReservedDomainProvider;
import unnamed.Room;
import unnamed.Scope;
import unnamed.ScopeKt;
import unnamed.SingleInstanceFactory;
import kotlin.Unit;

public final class BannedDomainsModuleKt {
    /**
     * Holds the one module instance, assigned in the static block and never reassigned afterwards.
     */
    private static final ModuleBuilder bannedDomainsModule;

    static {
        // The module is fully populated before it is stored in the field, so
        // getBannedDomainsModule never hands out a half-built module.
        ModuleBuilder module = new ModuleBuilder();
        defineBannedDomainsModule(module);
        bannedDomainsModule = module;
    }

    public static final ModuleBuilder getBannedDomainsModule() {
        return bannedDomainsModule;
    }

    /**
     * Registers five root-scope definitions. The database, its DAO, the preferences store and the
     * reserved-domain provider are singletons. BannedDomainsLocalDataSource is a factory, so each lookup
     * builds a new local data source around the shared DAO and preferences store.
     */
    private static final Unit defineBannedDomainsModule(ModuleBuilder module) {
        BannedDomainsDefinition dataBaseDefinition = new BannedDomainsDefinition(10);
        Qualifier rootScope = QualifierValues.rootScopeQualifier;
        Kind singleton;
        // Kind.Singleton is captured in singleton here and reused for the DAO, preferences and
        // provider beans below; only the local data source is given Kind.Factory.
        BeanDefinition dataBaseBean = new BeanDefinition(rootScope, ClassReference.toKClass(BannedDomainsDataBase.class), null, dataBaseDefinition, singleton = Kind.Singleton);
        module.indexPrimaryType(new SingleInstanceFactory(dataBaseBean));
        BannedDomainsDefinition daoDefinition = new BannedDomainsDefinition(12);
        BeanDefinition daoBean = new BeanDefinition(rootScope, ClassReference.toKClass(BannedDomainDao.class), null, daoDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(daoBean));
        BannedDomainsDefinition preferencesDefinition = new BannedDomainsDefinition(14);
        BeanDefinition preferencesBean = new BeanDefinition(rootScope, ClassReference.toKClass(BannedDomainsPreferencesDataStore.class), null, preferencesDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(preferencesBean));
        BannedDomainsDefinition reservedDomainDefinition = new BannedDomainsDefinition(15);
        BeanDefinition reservedDomainBean = new BeanDefinition(rootScope, ClassReference.toKClass(ReservedDomainProvider.class), null, reservedDomainDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(reservedDomainBean));
        BannedDomainsDefinition localDataSourceDefinition = new BannedDomainsDefinition(16);
        BeanDefinition localDataSourceBean = new BeanDefinition(rootScope, ClassReference.toKClass(BannedDomainsLocalDataSource.class), null, localDataSourceDefinition, Kind.Factory);
        module.indexPrimaryType(new FactoryInstanceFactory(localDataSourceBean));
        return Unit.INSTANCE;
    }

    private static final BannedDomainsDataBase bannedDomainsDataBaseDefinition(Scope $this$single, ParametersHolder it) {
        // The database is built from the Android context held by the scope, not from a Context
        // bean.
        return provideBannedDomainsDataBase(ScopeKt.androidContext($this$single));
    }

    private static final BannedDomainDao bannedDomainDaoDefinition(Scope $this$single, ParametersHolder it) {
        // Taking the DAO from the singleton database means every DAO user shares one Room
        // instance.
        return provideBannedDomainDao((BannedDomainsDataBase) $this$single.get(ClassReference.toKClass(BannedDomainsDataBase.class), null, null));
    }

    private static final BannedDomainsPreferencesDataStore bannedDomainsPreferencesDefinition(Scope $this$single, ParametersHolder it) {
        Object companion = BannedDomainsPreferencesDataStore.Companion;
        // This string has to equal the qualifier DataStorePreferencesModuleKt gives its
        // banned-domains DataFetcher; with any other string the lookup finds no such bean.
        Qualifier qualifier = new Qualifier("koin-banned-domains-preferences");
        DataFetcher dataFetcher = (DataFetcher) $this$single.get(ClassReference.toKClass(DataFetcher.class), qualifier, null);
        return new BannedDomainsPreferencesDataStore(dataFetcher);
    }

    private static final ReservedDomainProvider reservedDomainProviderDefinition(Scope $this$single, ParametersHolder it) {
        // Both collaborators are looked up without a qualifier, so an unqualified binding of
        // RemoteConfigDataSource and of DataDecryptor has to be registered elsewhere in the
        // container.
        return new ReservedDomainProviderImpl((RemoteConfigDataSource) $this$single.get(ClassReference.toKClass(RemoteConfigDataSource.class), null, null), (DataDecryptor) $this$single.get(ClassReference.toKClass(DataDecryptor.class), null, null));
    }

    private static final BannedDomainsLocalDataSource localDataSourceDefinition(Scope $this$factory, ParametersHolder it) {
        // Runs on every lookup because the bean is a factory, yet the DAO and preferences store
        // passed in are the shared singletons.
        return new BannedDomainsLocalDataSourceImpl((BannedDomainDao) $this$factory.get(ClassReference.toKClass(BannedDomainDao.class), null, null), (BannedDomainsPreferencesDataStore) $this$factory.get(ClassReference.toKClass(BannedDomainsPreferencesDataStore.class), null, null));
    }

    private static final BannedDomainsDataBase provideBannedDomainsDataBase(Context context) {
        // Room uses BannedDomainsDataBase.db as the database file name, so changing it would make
        // the app open a new, empty file rather than the existing data.
        return (BannedDomainsDataBase) Room.databaseBuilder(context, BannedDomainsDataBase.class, "BannedDomainsDataBase.db").build();
    }

    private static final BannedDomainDao provideBannedDomainDao(BannedDomainsDataBase bannedDomainsDataBase) {
        return bannedDomainsDataBase.bannedDomainDao();
    }

    /**
     * The public create methods forward to the private definitions with the same scope and
     * parameters.
     */
    public static BannedDomainsPreferencesDataStore createBannedDomainsPreferencesDataStore(Scope scope, ParametersHolder parameters) {
        return bannedDomainsPreferencesDefinition(scope, parameters);
    }

    public static BannedDomainsDataBase createBannedDomainsDataBase(Scope scope, ParametersHolder parameters) {
        return bannedDomainsDataBaseDefinition(scope, parameters);
    }

    public static BannedDomainsLocalDataSource createBannedDomainsLocalDataSource(Scope scope, ParametersHolder parameters) {
        return localDataSourceDefinition(scope, parameters);
    }

    public static ReservedDomainProvider createReservedDomainProvider(Scope scope, ParametersHolder parameters) {
        return reservedDomainProviderDefinition(scope, parameters);
    }

    public static BannedDomainDao createBannedDomainDao(Scope scope, ParametersHolder parameters) {
        return bannedDomainDaoDefinition(scope, parameters);
    }
}
