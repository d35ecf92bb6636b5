package unnamed;

/**
 * The startup-config module whose bodies are DispatchLambda 3 (ConfigRepository, DataSourceSet)
 * and 2 (its use cases), and the launch calls' 12 and 13, with the launch check (ComponentFactory
 * 0) and the calls that run it for a config without a link.
 */
public abstract class StartupConfigModule {
    public static final ModuleBuilder module;

    static {
        // Definitions are added in the order of these invoke calls, all into the one builder.
        ModuleBuilder builder = new ModuleBuilder();
        new DispatchLambda(3).invoke(builder);
        new DispatchLambda(2).invoke(builder);
        new DispatchLambda(12).invoke(builder);
        new DispatchLambda(13).invoke(builder);
        // Both are Factory kind: each lookup builds a new instance.
        builder.addDefinition(new FactoryDefinition(new BeanDefinition(Qualifiers.DEFAULT, ClassReference.of(LaunchConfigChecker.class), null, new ComponentFactory(0), BeanKind.Factory)));
        builder.addDefinition(new FactoryDefinition(new BeanDefinition(Qualifiers.DEFAULT, ClassReference.of(ConfigSource.class), null, new BlockFactory_2(1), BeanKind.Factory)));
        // Assigned only after every definition is added; the static initializer runs once.
        module = builder;
    }
}
