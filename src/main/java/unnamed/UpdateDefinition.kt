package unnamed

import com.google.gson.Gson

/** The update check's definitions (ComponentFactory 15 to 20's classes, the skip-rule repository and the checker): [kind] picks the class built. */
class UpdateDefinition(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    private inline fun <reified T : Any> Scope.of(): T = get(T::class, null, null) as T

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        6 -> UpdateRestrictionRepositoryImpl(scope.of(), Gson())
        15 -> RuleEvaluator(scope.of(), scope.of(), scope.of())
        16 -> UpdateChecker(ScopeAppInfoProvider(scope, Qualifier("legacy_data_source")), scope.of())
        17 -> UpdateCheckRecovery(scope.of(), scope.of(), scope.of())
        18 -> UpdateRetryPolicy(scope.of())
        19 -> UpdateInstaller(scope.of())
        20 -> UpdateStatusTracker(scope.of())
        21 -> UpdatePolicy(scope.of())
        else -> CompatibilityChecker(scope.of(), scope.of(), scope.of(), scope.of(), scope.of(), scope.of())
    }
}

/** The update module: the checker and the skip-rule repository (bound as RuleSet) as singles, the rest as factories. */
object UpdateModules {
    private fun ModuleBuilder.define(type: kotlin.reflect.KClass<*>, kind: Int, single: Boolean, vararg also: kotlin.reflect.KClass<*>) {
        val definition = BeanDefinition(QualifierValues.rootScopeQualifier, type, null, UpdateDefinition(kind), if (single) Kind.Singleton else Kind.Factory)
        definition.secondaryTypes.addAll(also)
        val factory = if (single) SingleInstanceFactory(definition) else FactoryInstanceFactory(definition)
        indexPrimaryType(factory)
        indexSecondaryTypes(factory)
    }

    @JvmField
    val module = ModuleBuilder().apply {
        define(UpdateRestrictionRepositoryImpl::class, 6, true, RuleSet::class)
        define(RuleEvaluator::class, 15, false)
        define(UpdateChecker::class, 16, true)
        define(UpdateRetryPolicy::class, 18, false)
        define(UpdateInstaller::class, 19, false)
        define(UpdateStatusTracker::class, 20, false)
        define(UpdatePolicy::class, 21, true)
        define(UpdateCheckRecovery::class, 17, false)
        define(CompatibilityChecker::class, 22, false)
    }
}
