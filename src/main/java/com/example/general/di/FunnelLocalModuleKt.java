/*
 * Builds a module that wires local funnel storage: a Room database singleton, its DAO singleton,
 * and a FunnelActionRepository factory. The repository is a FunnelLocalDataSourceImpl that
 * combines the shared DAO with a FunnelPreferencesDataStore. That store wraps the funnel
 * DataFetcher registered by DataStorePreferencesModuleKt. Each definition resolves its inputs from
 * the scope, so the database is created before the DAO, and both exist before the first repository
 * is built.
 */
package com.example.general.di;

import android.content.Context;

import com.example.general.data.local.funnel.FunnelActionsDao;
import com.example.general.data.local.funnel.FunnelDataBase;
import com.example.general.data.local.funnel.FunnelLocalDataSourceImpl;

import unnamed.BeanDefinition;
import unnamed.ClassReference;
import unnamed.FactoryInstanceFactory;
import unnamed.FunnelActionRepository;
import unnamed.FunnelDefinition;
import unnamed.DataFetcher;
import unnamed.FunnelPreferencesDataStore;
import unnamed.Kind;
import unnamed.ModuleBuilder;
import unnamed.ParametersHolder;
import unnamed.Qualifier;
import unnamed.QualifierValues;
import unnamed.Room;
import unnamed.Scope;
import unnamed.ScopeKt;
import unnamed.SingleInstanceFactory;
import kotlin.Unit;

public final class FunnelLocalModuleKt {

    private static final ModuleBuilder funnelLocalModule;

    static {
        ModuleBuilder module = new ModuleBuilder();
        defineFunnelLocalModule(module);
        funnelLocalModule = module;
    }

    public static final ModuleBuilder getFunnelLocalModule() {
        return funnelLocalModule;
    }

    private static final Unit defineFunnelLocalModule(ModuleBuilder module) {
        FunnelDefinition dataBaseDefinition = new FunnelDefinition(19);
        Qualifier rootScope = QualifierValues.rootScopeQualifier;
        Kind singleton;
        BeanDefinition dataBaseBean = new BeanDefinition(rootScope, ClassReference.toKClass(FunnelDataBase.class), null, dataBaseDefinition, singleton = Kind.Singleton);
        module.indexPrimaryType(new SingleInstanceFactory(dataBaseBean));
        FunnelDefinition daoDefinition = new FunnelDefinition(20);
        BeanDefinition daoBean = new BeanDefinition(rootScope, ClassReference.toKClass(FunnelActionsDao.class), null, daoDefinition, singleton);
        module.indexPrimaryType(new SingleInstanceFactory(daoBean));
        FunnelDefinition repositoryDefinition = new FunnelDefinition(21);
        // Kind.Factory means every repository request builds a new FunnelLocalDataSourceImpl and a
        // new FunnelPreferencesDataStore, while both still wrap the same singleton DAO and
        // DataFetcher.
        BeanDefinition repositoryBean = new BeanDefinition(rootScope, ClassReference.toKClass(FunnelActionRepository.class), null, repositoryDefinition, Kind.Factory);
        module.indexPrimaryType(new FactoryInstanceFactory(repositoryBean));
        return Unit.INSTANCE;
    }

    private static final FunnelDataBase funnelDataBaseDefinition(Scope scope, ParametersHolder parameters) {
        return provideFunnelDatabase(ScopeKt.androidContext(scope));
    }

    private static final FunnelActionsDao funnelActionsDaoDefinition(Scope scope, ParametersHolder parameters) {
        // Taking the DAO from the singleton database keeps all funnel access on one Room instance.
        return provideFunnelDao((FunnelDataBase) scope.get(ClassReference.toKClass(FunnelDataBase.class), null, null));
    }

    private static final FunnelActionRepository funnelActionRepositoryDefinition(Scope scope, ParametersHolder parameters) {
        // The funnel preferences live in the DataFetcher that DataStorePreferencesModuleKt
        // registers under "koin-funnel-preferences"; keep both strings identical.
        return new FunnelLocalDataSourceImpl((FunnelActionsDao) scope.get(ClassReference.toKClass(FunnelActionsDao.class), null, null), new FunnelPreferencesDataStore((DataFetcher) scope.get(ClassReference.toKClass(DataFetcher.class), new Qualifier("koin-funnel-preferences"), null)));
    }

    private static final FunnelDataBase provideFunnelDatabase(Context context) {
        // Room uses FunnelDataBase.db as the file name, so renaming it would point the app at a
        // new, empty database file.
        return (FunnelDataBase) Room.databaseBuilder(context, FunnelDataBase.class, "FunnelDataBase.db").build();
    }

    private static final FunnelActionsDao provideFunnelDao(FunnelDataBase appDataBase) {
        return appDataBase.funnelActionDao();
    }

    /**
     * The public create methods forward to the private definitions with the same scope and
     * parameters.
     */
    public static FunnelActionRepository createFunnelActionRepository(Scope scope, ParametersHolder parameters) {
        return funnelActionRepositoryDefinition(scope, parameters);
    }

    public static FunnelDataBase createFunnelDataBase(Scope scope, ParametersHolder parameters) {
        return funnelDataBaseDefinition(scope, parameters);
    }

    public static FunnelActionsDao createFunnelActionsDao(Scope scope, ParametersHolder parameters) {
        return funnelActionsDaoDefinition(scope, parameters);
    }
}
