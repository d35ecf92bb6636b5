package unnamed;

/**
 * Stand-in for Koin's FactoryInstanceFactory under the name some module files use.
 */
public final class FactoryDefinition extends FactoryInstanceFactory {
    public FactoryDefinition(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }
}
