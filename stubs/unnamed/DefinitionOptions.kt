// Stand-ins for Koin's KoinDefinition under the name DispatchLambda uses (ModuleLambda), its
// view-model marking (Scopes.launch, an onOptions without options) and its bind of secondary
// types (Scanner.register), on the DI stand-in's DefinitionRef and DefinitionExt.
package unnamed

import kotlin.reflect.KClass

class ModuleLambda(@JvmField val module: ModuleBuilder, @JvmField val factory: InstanceFactory)

object Scopes {
    @JvmStatic
    fun launch(definition: ModuleLambda, options: Function1<*, *>?): DefinitionRef =
        DefinitionExt.onOptions(DefinitionRef(definition.module, definition.factory), options)
}

object Scanner {
    @JvmStatic
    fun register(definition: ModuleLambda, types: Array<KClass<*>>): DefinitionRef {
        definition.factory.beanDefinition.secondaryTypes.addAll(types)
        return DefinitionExt.onOptions(DefinitionRef(definition.module, definition.factory), null)
    }
}
