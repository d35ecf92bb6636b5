package unnamed;

/**
 * REGISTRY is assigned only after the builder has been filled by iv2.
 */
public abstract class ConfigHolder {
    public static final ModuleBuilder REGISTRY;

    static {
        /* Not built: iv2, the module body that fills it, is not in this app.
        iv2 initializer = new iv2(20);
        */

        ModuleBuilder moduleBuilder = new ModuleBuilder();
        // The builder is filled before it is published, so readers of REGISTRY never see it half
        // built.
        /* Not built: iv2 is not in this app.
        initializer.invoke(moduleBuilder);
        */
        REGISTRY = moduleBuilder;
    }
}
