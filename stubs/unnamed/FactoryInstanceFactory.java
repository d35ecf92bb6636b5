package unnamed;

/**
 * Stand-in for Koin's FactoryInstanceFactory: builds a new instance on every lookup.
 */
public class FactoryInstanceFactory extends InstanceFactory {
    public FactoryInstanceFactory(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public Object get(Scope scope, ParametersHolder parameters) {
        return create(scope, parameters);
    }
}
