package unnamed

import com.example.general.App
import com.example.general.di.AppModuleKt
import com.example.general.di.LoadingScreenModuleKt
import com.example.general.di.LostNetworkScreenModuleKt

/**
 * The start configuration App hands to the DI container: the application as its Context, then
 * every module of the app.
 */
class ModuleSetup(private val kind: Int, private val app: App) : Function1<KoinConfigBuilder, Any?> {
    override fun invoke(builder: KoinConfigBuilder): Any? {
        builder.koinApplication.androidContext(app)
        builder.koinApplication.loadModules(listOf(AppModuleKt.getAppModule(), LoadingScreenModuleKt.getLoadingScreenModule(), LostNetworkScreenModuleKt.getLostNetworkScreenModule()))
        return Unit
    }
}
