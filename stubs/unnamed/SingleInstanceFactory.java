package unnamed;

/**
 * Stand-in for Koin's SingleInstanceFactory: builds the instance on the first lookup and hands
 * out that same instance afterwards, until the container is closed (drop).
 */
public class SingleInstanceFactory extends InstanceFactory {
    private Object value;

    public SingleInstanceFactory(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public synchronized Object get(Scope scope, ParametersHolder parameters) {
        if (value == null) {
            value = create(scope, parameters);
        }
        return value;
    }

    /**
     * Unlike Koin, no onClose callback runs.
     */
    public synchronized void drop() {
        value = null;
    }
}
