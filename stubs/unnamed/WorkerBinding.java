package unnamed;

/**
 * Stand-in for Koin's KoinDefinition of a worker: its factory together with the module it was
 * declared in.
 */
public final class WorkerBinding extends DefinitionRef {
    public WorkerBinding(ModuleBuilder module, InstanceFactory factory) {
        super(module, factory);
    }
}
