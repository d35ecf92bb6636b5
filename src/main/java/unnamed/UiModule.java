package unnamed;

/**
 * A module the root module includes (DispatchLambda 16): the error screen's view model and store
 * (DispatchLambda 25) and the report processor's holder (DispatchLambda 24).
 */
public abstract class UiModule {
    public static final ModuleBuilder MODULE;

    static {
        ModuleBuilder builder = new ModuleBuilder();
        // Definitions are added in the order of these invoke calls.
        new DispatchLambda(25).invoke(builder);
        new DispatchLambda(24).invoke(builder);
        MODULE = builder;
    }
}
