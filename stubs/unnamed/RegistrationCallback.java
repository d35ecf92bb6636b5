package unnamed;

/**
 * Stand-in for Koin's KoinDefinition under the name some module files use.
 */
public final class RegistrationCallback extends DefinitionRef {
    public RegistrationCallback(ModuleBuilder module, InstanceFactory factory) {
        super(module, factory);
    }
}
