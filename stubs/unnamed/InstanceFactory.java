package unnamed;

/**
 * Stand-in for Koin's InstanceFactory: hands out the instance of one BeanDefinition.
 */
public abstract class InstanceFactory {
    public final BeanDefinition beanDefinition;

    protected InstanceFactory(BeanDefinition beanDefinition) {
        this.beanDefinition = beanDefinition;
    }

    public abstract Object get(Scope scope, ParametersHolder parameters);

    protected final Object create(Scope scope, ParametersHolder parameters) {
        try {
            return beanDefinition.definition.invoke(scope, parameters);
        } catch (RuntimeException e) {
            // Koin logs the failure and throws its own InstanceCreationException here, while this
            // stub throws IllegalStateException.
            throw new IllegalStateException("Could not create instance for " + beanDefinition, e);
        }
    }
}
