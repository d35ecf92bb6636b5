/*
 * Builds the error screen's ErrorViewModel from four scope lookups; the three-argument invoke
 * discards its last argument and forwards to the two-argument one.
 */
package unnamed

/** The error screen's view model definition (DispatchLambda 25, tag 3). */
class BlockFactory_6(private val tag: Int) : Function3<Scope, ParametersHolder, Any?, Any> {
    /**
     * Only tag 3 is handled; any other tag throws IllegalStateException.
     */
    fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        3 -> ErrorViewModel(
            scope.get(PushTokenRepository::class, null, null) as PushTokenRepository,
            scope.get(Navigator::class, null, null) as Navigator,
            scope.get(ErrorStore::class, null, null) as ErrorStore,
            scope.get(DispatcherProvider::class, null, null) as DispatcherProvider,
        )
        else -> throw IllegalStateException("BlockFactory_6 tag $tag")
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder, unused: Any?): Any = invoke(scope, parameters)
}
