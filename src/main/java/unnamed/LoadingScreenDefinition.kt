package unnamed

import com.example.general.di.LoadingScreenModuleKt
import com.example.general.di.LostNetworkScreenModuleKt

/** The screen modules' definitions: kind picks what is built from the resolving scope. */
class LoadingScreenDefinition(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Kinds 9, 11 and 14 are named; any other, as 13 in NetworkModules, builds
     * LostConnectivityViewModel from the scope's NetworkHolder and DispatcherProvider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (kind) {
        9 -> LoadingScreenModuleKt.createLoadingScreen(scope, parameters)
        11 -> LostNetworkScreenModuleKt.createLostNetworkScreen(scope, parameters)
        14 -> DispatcherProvider()
        else -> LostConnectivityViewModel(scope.get(NetworkHolder::class, null, null) as NetworkHolder, scope.get(DispatcherProvider::class, null, null) as DispatcherProvider)
    }
}

/** The network module the lost-network screen module includes: the view models' dispatchers and the screen's view model (the status holder is the root module's, DispatchLambda 18). */
object NetworkModules {
    @JvmField
    val INSTANCE = ModuleBuilder().apply {
        // Singleton: one DispatcherProvider for every view model that asks.
        indexPrimaryType(SingleInstanceFactory(BeanDefinition(QualifierValues.rootScopeQualifier, DispatcherProvider::class, null, LoadingScreenDefinition(14), Kind.Singleton)))
        // Factory: each get builds a new view model, so LostNetworkScreenImpl keeps its own in the
        // activity's store.
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(QualifierValues.rootScopeQualifier, LostConnectivityViewModel::class, null, LoadingScreenDefinition(13), Kind.Factory)))
    }
}
