package unnamed;

/**
 * The backend data-source module whose body is ModuleDispatcher 12 (LegacyDataSource under
 * "legacy_data_source", with the service types it is looked up as), filled before it is
 * published.
 */
public abstract class DataSourceModule {
    public static final ModuleBuilder MODULE;

    static {
        ModuleBuilder builder = new ModuleBuilder();
        // Runs once at class load; MODULE is assigned only after the body has filled the builder.
        new ModuleDispatcher(12).invoke(builder);
        MODULE = builder;
    }
}
