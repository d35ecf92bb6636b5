package unnamed;

public abstract class FunctionHolder {
    public static final ix1 REGISTRY;

    static {
        q12 viewGenerator = new q12(6);

        // REGISTRY is assigned only after the builder has been filled by q12.
        ix1 moduleBuilder = new ix1();
        viewGenerator.invoke(moduleBuilder);
        REGISTRY = moduleBuilder;
    }
}
