/*
 * Builds REGISTRY once, at class initialization, by passing a new ModuleBuilder to a
 * ModuleDispatcher made with 6.
 */
package unnamed;

public abstract class FunctionHolder {
    public static final ModuleBuilder REGISTRY;

    static {
        ModuleDispatcher viewGenerator = new ModuleDispatcher(6);

        ModuleBuilder moduleBuilder = new ModuleBuilder();
        viewGenerator.invoke(moduleBuilder);
        REGISTRY = moduleBuilder;
    }
}
