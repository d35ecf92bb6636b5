package unnamed;

/**
 * Stand-in for Koin's SingleInstanceFactory under the name some module files use.
 */
public final class SingletonWrapper extends SingleInstanceFactory {
    public SingletonWrapper(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }
}
