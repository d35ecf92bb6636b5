package unnamed;

/**
 * The root module whose body is DispatchLambda 16, filled before it is published.
 */
public abstract class ExtraModule {
    public static final ModuleBuilder module;

    static {
        ModuleBuilder builder = new ModuleBuilder();
        // The builder is filled before module is assigned, so readers never see it half-filled.
        new DispatchLambda(16).invoke(builder);
        module = builder;
    }
}
