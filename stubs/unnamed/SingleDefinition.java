package unnamed;

/**
 * Stand-in for Koin's SingleInstanceFactory under the name some module files use.
 */
public final class SingleDefinition extends SingleInstanceFactory {
    public SingleDefinition(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }
}
