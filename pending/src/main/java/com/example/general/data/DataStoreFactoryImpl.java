package com.example.general.data;

import android.content.Context;

import java.io.File;
import java.util.List;

import unnamed.AppCoroutineScope;
import unnamed.AppDispatchers;
import unnamed.CachingDataFetcher;
import unnamed.ComponentContainer;
import unnamed.CoroutineContextUtils;
import unnamed.CoroutineScopes;
import unnamed.CorruptionMapper;
import unnamed.CorruptionRecovery;
import unnamed.CrashlyticsComponent;
import unnamed.DataFetcher;
import unnamed.DataStoreFactory;
import unnamed.DispatchLambda;
import unnamed.DispatchTask;
import unnamed.Factories;
import unnamed.FallbackPreferences;
import unnamed.FileBackedStorage;
import unnamed.FileSupplier;
import unnamed.ListFactories;
import unnamed.Logger3;
import unnamed.MainDispatcher;
import unnamed.MainDispatcherHolder;
import unnamed.MigrationRunner;
import unnamed.PreferenceStore;
import unnamed.PreferencesCodec;
import unnamed.PreferencesFiles;
import unnamed.ScopeJob;
import unnamed.StorageException;
import unnamed.StoreMigration;

public final class DataStoreFactoryImpl implements DataStoreFactory {
    public static final int $stable = 8;
    private final Context context;

    public DataStoreFactoryImpl(Context context) {
        context.getClass();
        this.context = context;
    }

    public static File resolvePreferencesFile(DataStoreFactoryImpl impl, String str) {
        return createPreferencesFile(impl, str);
    }

    public static CorruptionMapper recordCorruption(StorageException e) {
        return createErrorHandler(e);
    }

    private static final File createPreferencesFile(DataStoreFactoryImpl this$0, String str) {
        Context context = this$0.context;
        context.getClass();
        str.getClass();
        // Example: name "settings" maps to file "settings.preferences_pb".
        return PreferencesFiles.fileFor(context, str.concat(".preferences_pb"));
    }

    /**
     * On a corrupt file, records the error and substitutes fallback preferences; without
     * Crashlytics it logs and returns null.
     */
    private static final CorruptionMapper createErrorHandler(StorageException e) {
        e.getClass();
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.defaultInstance().get(CrashlyticsComponent.class);
        if (crashlyticsComponent != null) {
            crashlyticsComponent.recordException(e);
            return new FallbackPreferences(true);
        }
        Logger3.log("FirebaseCrashlytics component is not present.");
        return null;
    }

    @Override // unnamed.DataStoreFactory
    public DataFetcher create(String fileName, List<? extends StoreMigration> migrations) {
        // Every call builds a separate store, scope and job, even for a file name used before.
        fileName.getClass();
        migrations.getClass();
        DispatchLambda corruptionLambda = new DispatchLambda(17);
        CorruptionRecovery corruptionRecovery = new CorruptionRecovery(5, corruptionLambda);
        DispatchTask fileTask = new DispatchTask(5, this, fileName);
        MainDispatcher mainDispatcher = MainDispatcherHolder.main;
        AppDispatchers dispatcher = AppDispatchers.defaultDispatcher;
        ScopeJob job = Factories.createJob();
        dispatcher.getClass();
        // A fresh job per store lets each store's scope be cancelled without touching the others.
        AppCoroutineScope coroutineScopeCreate = CoroutineScopes.create(CoroutineContextUtils.plus(dispatcher, job));
        Object storageLock = FileBackedStorage.lock;
        PreferencesCodec codec = PreferencesCodec.INSTANCE;
        FileSupplier fileSupplier = new FileSupplier(2, fileTask);
        DispatchLambda coordinatorLambda = new DispatchLambda(26);
        FileBackedStorage storage = new FileBackedStorage(codec, coordinatorLambda, fileSupplier);
        // The migrations are wrapped as the single init task handed to the store.
        List initTasks = ListFactories.listOf(new MigrationRunner(migrations, null, 14));
        PreferenceStore store = new PreferenceStore(storage, initTasks, corruptionRecovery, coroutineScopeCreate);
        CachingDataFetcher fetcher = new CachingDataFetcher(store);
        return new CachingDataFetcher(fetcher);
    }
}
