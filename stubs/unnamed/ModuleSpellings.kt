package unnamed

import kotlin.reflect.KClass

/*
 * Koin's module DSL under the names OperationFunction and ComponentFactory use, on the DI
 * stand-in: Kind (DefinitionKind), the instance factories (FactoryHolder, SingleInstanceHolder),
 * KoinDefinition (ModuleBinding) with onOptions (Modules.load) and bind (Bindings.bind), the
 * single helper (ModuleDefinitions.single), Scope.get (ResolutionScope.resolve) and
 * ParametersHolder.elementAt (ParamsHolder.get).
 */

enum class DefinitionKind { Factory, Singleton }

class FactoryHolder(definition: BeanDefinition) : FactoryInstanceFactory(definition)

class SingleInstanceHolder(definition: BeanDefinition) : SingleInstanceFactory(definition)

class ModuleBinding(module: ModuleBuilder, factory: InstanceFactory) : DefinitionRef(module, factory)

object Modules {
    @JvmStatic
    fun load(binding: ModuleBinding, options: Function1<*, *>?): DefinitionRef = DefinitionExt.onOptions(binding, options)
}

object Bindings {
    @JvmStatic
    fun bind(binding: ModuleBinding, type: KClass<*>): DefinitionRef = WorkerBinder.bind(binding, type)
}

object ModuleDefinitions {
    @JvmStatic
    fun single(definition: BeanDefinition, module: ModuleBuilder): DefinitionRef = ModuleUtils.registerSingle(definition, module)
}

interface ResolutionScope {
    fun resolve(type: KClass<*>, parameters: kotlin.jvm.functions.Function0<ParametersHolder>?, qualifier: Qualifier?): Any?
}

interface ParamsHolder {
    fun get(index: Int, type: KClass<*>): Any?
}
