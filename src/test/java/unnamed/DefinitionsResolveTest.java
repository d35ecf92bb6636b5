package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Every definition the app's modules register, once App has started the DI container, resolves to
 * an instance of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class DefinitionsResolveTest {

    @Test
    public void everyRegisteredDefinitionResolves() {
        RuntimeEnvironment.getApplication();
        Scope scope = Core.koin.rootScope;
        assertTrue(scope.instances.size() > 1);
        for (InstanceFactory factory : scope.instances.values()) {
            BeanDefinition definition = factory.beanDefinition;
            Object instance = scope.get(definition.primaryType, definition.qualifier, null);
            assertTrue(definition + " gave " + instance, JvmClassMappingKt.getJavaObjectType(definition.primaryType).isInstance(instance));
        }
    }
}
