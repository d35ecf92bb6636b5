/*
 * Builds a module that makes two WorkManager workers available through the container:
 * SendAppUpdateFunnelEventWorker and UpdateDomainListsFromPushWorker. For each worker, an
 * anonymous Function2 resolves the worker's Context, WorkerParameters and service dependencies
 * from the scope. The bean is then indexed as a factory, bound additionally to ListenableWorker,
 * and registered through a WorkerBinding. The scope therefore has to supply WorkerParameters when
 * a worker is created, alongside the repositories, providers and parser that the workers need.
 */
package com.example.general.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.example.general.data.worker.SendAppUpdateFunnelEventWorker;
import com.example.general.data.worker.UpdateDomainListsFromPushWorker;

import unnamed.AppRepositoryHolder;
import unnamed.BuildConfigProvider;
import unnamed.BeanDefinition;
import unnamed.ClassQualifier;
import unnamed.ClassReference;
import unnamed.ConfigParser;
import unnamed.ConfigRepository;
import unnamed.FactoryInstanceFactory;
import kotlin.jvm.functions.Function2;
import unnamed.ConnectivityDataSource;
import unnamed.Kind;
import unnamed.ModuleBuilder;
import unnamed.ParametersHolder;
import unnamed.PreferencesProvider;
import unnamed.PushTokenRepository;
import unnamed.Qualifier;
import unnamed.QualifierValues;
import unnamed.Scope;
import kotlin.Unit;
import unnamed.WorkerBinder;
import unnamed.WorkerBinding;
import unnamed.WorkerRegistration;

public final class WorkerModuleKt {

    private static final ModuleBuilder workerModule;

    static {
        ModuleBuilder module = new ModuleBuilder();
        defineWorkerModule(module);
        workerModule = module;
    }

    public static final ModuleBuilder getWorkerModule() {
        return workerModule;
    }

    /**
     * Registers two workers as factories. Each is qualified by its own worker class, which keeps
     * the two beans distinct while both are also bound to ListenableWorker. Each request builds a new
     * worker.
     */
    private static final Unit defineWorkerModule(ModuleBuilder module) {
        Function2 sendAppUpdateFactory = new Function2() {
            // Every dependency is looked up without a qualifier, so each type needs an unqualified
            // binding; if any is missing, scope.get fails before the worker is constructed.
            public final ListenableWorker invoke(Scope scope, ParametersHolder parametersHolder) {
                Object context = scope.get(ClassReference.toKClass(Context.class), null, null);
                Object workerParameters = scope.get(ClassReference.toKClass(WorkerParameters.class), null, null);
                Object buildConfigProvider = scope.get(ClassReference.toKClass(BuildConfigProvider.class), null, null);
                Object configRepository = scope.get(ClassReference.toKClass(ConfigRepository.class), null, null);
                Object appRepositoryHolder = scope.get(ClassReference.toKClass(AppRepositoryHolder.class), null, null);
                ConnectivityDataSource connectivityDataSource = (ConnectivityDataSource) scope.get(ClassReference.toKClass(ConnectivityDataSource.class), null, null);
                return new SendAppUpdateFunnelEventWorker((Context) context, (WorkerParameters) workerParameters, (BuildConfigProvider) buildConfigProvider, (ConfigRepository) configRepository, (AppRepositoryHolder) appRepositoryHolder, connectivityDataSource);
            }

            @Override
            public Object invoke(Object scope, Object parametersHolder) {
                return invoke((Scope) scope, (ParametersHolder) parametersHolder);
            }
        };
        ClassQualifier sendAppUpdateQualifier = new ClassQualifier(ClassReference.toKClass(SendAppUpdateFunnelEventWorker.class));
        Qualifier rootScope = QualifierValues.rootScopeQualifier;
        Kind factory;
        BeanDefinition beanDefinition = new BeanDefinition(rootScope, ClassReference.toKClass(SendAppUpdateFunnelEventWorker.class), sendAppUpdateQualifier, sendAppUpdateFactory, factory = Kind.Factory);
        FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory(beanDefinition);
        module.indexPrimaryType(instanceFactory);
        // bind and register both act on this binding, which holds the module and the factory
        // indexed just above, so the extra ListenableWorker type refers to that same bean.
        WorkerBinding binding = new WorkerBinding(module, instanceFactory);
        WorkerBinder.bind(binding, ClassReference.toKClass(ListenableWorker.class));
        WorkerRegistration.register(binding, null);
        // The steps match the first worker, but this worker needs only Context, WorkerParameters,
        // ConfigRepository and ConfigParser.
        Function2 updateDomainListsFactory = new Function2() {
            public final ListenableWorker invoke(Scope scope, ParametersHolder parametersHolder) {
                Object context = scope.get(ClassReference.toKClass(Context.class), null, null);
                Object workerParameters = scope.get(ClassReference.toKClass(WorkerParameters.class), null, null);
                Object configRepository = scope.get(ClassReference.toKClass(ConfigRepository.class), null, null);
                ConfigParser configParser = (ConfigParser) scope.get(ClassReference.toKClass(ConfigParser.class), null, null);
                return new UpdateDomainListsFromPushWorker((Context) context, (WorkerParameters) workerParameters, (ConfigRepository) configRepository, configParser);
            }

            @Override
            public Object invoke(Object scope, Object parametersHolder) {
                return invoke((Scope) scope, (ParametersHolder) parametersHolder);
            }
        };
        ClassQualifier updateDomainListsQualifier = new ClassQualifier(ClassReference.toKClass(UpdateDomainListsFromPushWorker.class));
        // Reuses the factory kind captured for the first worker, so this worker is likewise
        // rebuilt on every request.
        BeanDefinition beanDefinition2 = new BeanDefinition(rootScope, ClassReference.toKClass(UpdateDomainListsFromPushWorker.class), updateDomainListsQualifier, updateDomainListsFactory, factory);
        FactoryInstanceFactory instanceFactory2 = new FactoryInstanceFactory(beanDefinition2);
        module.indexPrimaryType(instanceFactory2);
        WorkerBinding binding2 = new WorkerBinding(module, instanceFactory2);
        WorkerBinder.bind(binding2, ClassReference.toKClass(ListenableWorker.class));
        WorkerRegistration.register(binding2, null);
        return Unit.INSTANCE;
    }
}
