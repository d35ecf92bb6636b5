package unnamed;

/**
 * REGISTRY is assigned only after the builder has been filled by iv2.
 */
public abstract class ConfigHolder {
    public static final ix1 REGISTRY;

    static {
        iv2 initializer = new iv2(20);

        ix1 moduleBuilder = new ix1();
        // The builder is filled before it is published, so readers of REGISTRY never see it half
        // built.
        initializer.invoke(moduleBuilder);
        REGISTRY = moduleBuilder;
    }
}
