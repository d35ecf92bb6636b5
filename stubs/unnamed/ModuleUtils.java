package unnamed;

/**
 * Stand-in for Koin's Module.single helper: wraps the definition in a SingleInstanceFactory and
 * indexes it in the module.
 */
public final class ModuleUtils {
    private ModuleUtils() {
    }

    public static DefinitionRef registerSingle(BeanDefinition definition, ModuleBuilder module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return new DefinitionRef(module, factory);
    }
}
