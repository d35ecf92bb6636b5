package unnamed;

/**
 * Stand-in for Koin's SingleInstanceFactory under the name some module files use.
 */
public final class DefinitionHolder extends SingleInstanceFactory {
    public DefinitionHolder(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }
}
