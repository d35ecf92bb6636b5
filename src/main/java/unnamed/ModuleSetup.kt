package unnamed

import com.example.general.App
import com.example.general.di.AppModuleKt
import com.example.general.di.ConfigAssetProviderModuleKt
import com.example.general.di.DataStorePreferencesModuleKt
import com.example.general.di.WorkerModuleKt

/**
 * The start configuration App hands to the DI container: the application as its Context, then
 * every module of the app (the app module brings the modules it includes).
 */
class ModuleSetup(private val kind: Int, private val app: App) : Function1<KoinConfigBuilder, Any?> {
    override fun invoke(builder: KoinConfigBuilder): Any? {
        // The Context is set before the modules load, so definitions that use it can resolve.
        builder.koinApplication.androidContext(app)
        // Every module goes in one load call.
        builder.koinApplication.loadModules(
            listOf(
                AppModuleKt.getAppModule(),
                DataStorePreferencesModuleKt.getDataStorePreferencesModule(),
                ConfigAssetProviderModuleKt.getConfigAssetProviderModule(),
                WorkerModuleKt.getWorkerModule(),
                StartupConfigModule.module,
                DefaultRegistry.`default$delegate`,
                DataSourceModule.MODULE,
                FunnelSessionModule.INSTANCE,
                UpdateModules.module,
            )
        )
        // Unit is returned because the builder function's result type is Any?.
        return Unit
    }
}
