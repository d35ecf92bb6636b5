/*
 * Registers WebViewModel and the helpers it needs in a module under the root scope qualifier:
 * MessageBus and WebRepository as singletons, the rest as factories. Each body builds its class
 * from the scope, resolving constructor arguments by type.
 */
package unnamed

/** The main screen's definitions: WebViewModel and what it is built from. */
object WebScreenModule {
    @JvmStatic
    fun register(module: ModuleBuilder) {
        val root = QualifierValues.rootScopeQualifier
        fun single(type: kotlin.reflect.KClass<*>, build: (Scope) -> Any) = ModuleUtils.registerSingle(
            BeanDefinition(root, type, null, Definition(build), Kind.Singleton), module,
        )
        // Factories go through indexPrimaryType and singles through registerSingle, and both wrap
        // the definition in a root-scoped BeanDefinition.
        fun tagged(type: kotlin.reflect.KClass<*>, definition: Function2<Scope, ParametersHolder, Any>) = module.indexPrimaryType(
            FactoryInstanceFactory(BeanDefinition(root, type, null, definition, Kind.Factory)),
        )
        fun factory(type: kotlin.reflect.KClass<*>, build: (Scope) -> Any) = tagged(type, Definition(build))

        factory(BannedDomainRepository::class) {
            // Its app-info provider looks services up under the legacy_data_source qualifier,
            // while the other arguments use no qualifier.
            BannedDomainRepository(it.get(), ScopeAppInfoProvider(it, Qualifier("legacy_data_source")), it.get(), it.get())
        }
        single(MessageBus::class) { MessageBus() }
        single(WebRepository::class) { WebRepository(ScopeKt.androidContext(it)) }
        factory(SessionManager::class) { SessionManager(it.get()) }
        factory(FileSource::class) { FileSource(ScopeKt.androidContext(it), it.get()) }
        factory(NotificationFlowManager::class) {
            NotificationFlowManager(UseNewNotificationFlowEnabledUseCase(PermissionSupport(it.get()), FeatureFlags(it.get())), it.get())
        }
        factory(ToastPresenter::class) { ToastPresenter(ScopeKt.androidContext(it), CookieProvider(it.get()), it.get()) }
        // Sixteen arguments, each resolved by the type the constructor expects at that position.
        factory(WebViewModel::class) {
            WebViewModel(
                it.get(), it.get(), it.get(), it.get(), it.get(), it.get(), it.get(), it.get(), it.get(), it.get(),
                it.get(), it.get(), it.get(), it.get(), it.get(), it.get(),
            )
        }
    }

    private class Definition(private val build: (Scope) -> Any) : Function2<Scope, ParametersHolder, Any> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): Any = build(scope)
    }

    /**
     * Resolves T by class with no qualifier or parameters, and the reified cast throws if the
     * scope returns another type.
     */
    private inline fun <reified T : Any> Scope.get(): T = get(T::class, null, null) as T
}
