package unnamed;

/**
 * The startup-config module whose bodies are DispatchLambda 3 (ConfigRepository, DataSourceSet)
 * and 2 (its use cases).
 */
public abstract class StartupConfigModule {
    public static final ModuleBuilder module;

    static {
        ModuleBuilder builder = new ModuleBuilder();
        new DispatchLambda(3).invoke(builder);
        new DispatchLambda(2).invoke(builder);
        module = builder;
    }
}
