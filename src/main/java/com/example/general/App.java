/*
 * Sets up the application: it creates three lazily built component holders, starts the Koin
 * container once, launches a startup coroutine and installs a crash handler. Koin is started
 * first, under Core.lock, and the coroutine and crash handler follow it. WorkManager gets its
 * configuration on demand.
 */
package com.example.general;

import android.app.Application;

import androidx.work.Configuration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.AppComponents;
import unnamed.AppCoroutineScope;
import unnamed.AppDispatchers;
import unnamed.AppException;
import unnamed.Core;
import unnamed.CoroutineBuilders;
import unnamed.ComponentInitializer;
import unnamed.CoroutineScopes;
import unnamed.CrashHandler;
import unnamed.KoinWorkerFactory;
import unnamed.KoinConfigBuilder;
import unnamed.MainDispatcher;
import unnamed.MainDispatcherHolder;
import unnamed.ModuleSetup;
import unnamed.SuspendDispatchRunner;

public final class App extends Application implements Configuration.Provider {
    public static final int zeroFlag = 0;

    public final AppCoroutineScope appScope;

    public final Lazy networkLazy;

    public final Lazy analyticsLazy;

    public final Lazy storageLazy;

    public App() {
        // SYNCHRONIZED makes each lazy run its initializer at most once, even when several threads
        // read it for the first time at the same moment.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The integer passed to ComponentInitializer picks which holder it builds: storage uses 0,
        // network 1 and analytics 2.
        this.storageLazy = LazyKt.lazy(lazyThreadSafetyMode, new ComponentInitializer(this, 0));
        this.networkLazy = LazyKt.lazy(lazyThreadSafetyMode, new ComponentInitializer(this, 1));
        this.analyticsLazy = LazyKt.lazy(lazyThreadSafetyMode, new ComponentInitializer(this, 2));
        MainDispatcher coroutineContext = MainDispatcherHolder.main;
        this.appScope = CoroutineScopes.create(AppDispatchers.defaultDispatcher);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        ModuleSetup configuration = new ModuleSetup(2, this);
        // The null test and the assignment of Core.koin share one lock, so two concurrent starts
        // cannot both pass the test. A second start throws AppException.
        synchronized (Core.lock) {
            KoinConfigBuilder koinConfigBuilder = new KoinConfigBuilder();
            if (Core.koin != null) {
                throw new AppException("A Koin Application has already been started", 10);
            }
            // Core.koin is published before the configuration runs and before start, so code
            // invoked during configuration already sees the application.
            Core.koin = koinConfigBuilder.koinApplication;
            configuration.invoke(koinConfigBuilder);
            koinConfigBuilder.koinApplication.start();
        }
        CoroutineBuilders.launch(this.appScope, null, null, new SuspendDispatchRunner(this, null, 0), 3);
        // Reading storageLazy here runs its initializer on the main thread during onCreate, unless
        // it has already been read.
        AppComponents appComponents = (AppComponents) this.storageLazy.getValue();
        appComponents.getClass();
        // Replaces the process-wide handler for uncaught exceptions on every thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appComponents, this));
    }

    /**
     * WorkManager starts on demand with this configuration: its workers come from the DI container
     * (WorkerModuleKt) through KoinWorkerFactory.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(new KoinWorkerFactory()).build();
    }
}
