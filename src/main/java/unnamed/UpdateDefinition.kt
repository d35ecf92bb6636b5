package unnamed

import com.google.gson.Gson

/** The update module's definitions that OperationFunction 3 names (the update policy and the skip-rule repository): [kind] picks the class built. */
class UpdateDefinition(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Unqualified lookup by class; fails if no definition for T is registered.
     */
    private inline fun <reified T : Any> Scope.of(): T = get(T::class, null, null) as T

    /**
     * Only kinds 6 and 21 are built here; any other kind throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // Each build gets a new Gson.
        6 -> UpdateRestrictionRepositoryImpl(scope.of(), Gson())
        21 -> UpdatePolicy(scope.of())
        else -> throw IllegalStateException("UpdateDefinition kind $kind")
    }
}

/** The update module: the bodies OperationFunction 2 (the checker's use cases) and 3 (the checker, the policy and the skip-rule repository bound as RuleSet) fill. */
object UpdateModules {
    @JvmField
    val module = ModuleBuilder().apply {
        OperationFunction(2).invoke(this)
        OperationFunction(3).invoke(this)
    }
}
