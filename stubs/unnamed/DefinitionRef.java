package unnamed;

/**
 * Stand-in for Koin's KoinDefinition: a factory together with the module it was declared in.
 */
public class DefinitionRef {
    public final ModuleBuilder module;
    public final InstanceFactory factory;

    public DefinitionRef(ModuleBuilder module, InstanceFactory factory) {
        this.module = module;
        this.factory = factory;
    }
}
