/*
 * Builds preferences DataStores wrapped in CachingDataFetcher. create combines a corruption
 * handler, a coroutine scope on the IO dispatcher and a file supplier. The library calls that
 * supplier to place the file under the app's datastore directory, named after fileName. If the
 * stored file cannot be read, recordCorruption logs the error and the contents are replaced with
 * empty preferences, so the earlier data in that file is lost.
 */
package com.example.general.data;

import android.content.Context;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.DataMigration;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import com.example.common.logger.Logger;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import unnamed.CachingDataFetcher;
import unnamed.DataFetcher;
import unnamed.DataStoreFactory;

public final class DataStoreFactoryImpl implements DataStoreFactory {
    public static final int $stable = 8;
    private final Context context;

    public DataStoreFactoryImpl(Context context) {
        context.getClass();
        this.context = context;
    }

    /**
     * Static bridge called by the file-supplier lambda in create; it forwards to
     * createPreferencesFile.
     */
    public static File resolvePreferencesFile(DataStoreFactoryImpl impl, String str) {
        return createPreferencesFile(impl, str);
    }

    public static Preferences recordCorruption(CorruptionException e) {
        return createErrorHandler(e);
    }

    private static final File createPreferencesFile(DataStoreFactoryImpl this$0, String str) {
        Context context = this$0.context;
        context.getClass();
        str.getClass();
        // preferencesDataStoreFile resolves to datastore/<name>.preferences_pb in the app's files
        // directory; for example, "settings" gives settings.preferences_pb.
        return PreferenceDataStoreFile.preferencesDataStoreFile(context, str);
    }

    /**
     * On a corrupt file, logs the error and substitutes empty preferences.
     */
    private static final Preferences createErrorHandler(CorruptionException e) {
        e.getClass();
        Logger.INSTANCE.log("DataStore file is corrupt: " + e, e, com.example.common.enums.AccessLevel.QA);
        return PreferencesFactory.createEmpty();
    }

    @Override // unnamed.DataStoreFactory
    public DataFetcher create(String fileName, List<? extends DataMigration<Preferences>> migrations) {
        fileName.getClass();
        migrations.getClass();
        ReplaceFileCorruptionHandler<Preferences> corruptionRecovery = new ReplaceFileCorruptionHandler<>(DataStoreFactoryImpl::recordCorruption);
        // The Job has no parent, so cancelling other scopes does not stop this store, and nothing
        // in this class cancels it.
        Job job = JobKt.Job(null);
        CoroutineScope coroutineScopeCreate = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
        // Each call builds a new DataStore. The DataStore library rejects two active stores on the
        // same file in one process, so create should be called only once per file name.
        return new CachingDataFetcher(PreferenceDataStoreFactory.INSTANCE.create(corruptionRecovery, (List<DataMigration<Preferences>>) migrations,
                coroutineScopeCreate, () -> resolvePreferencesFile(this, fileName)));
    }
}
