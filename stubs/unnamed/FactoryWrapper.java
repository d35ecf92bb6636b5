package unnamed;

/**
 * Stand-in for Koin's FactoryInstanceFactory under the name some module files use.
 */
public final class FactoryWrapper extends FactoryInstanceFactory {
    public FactoryWrapper(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }
}
