package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Every definition the app's modules register, once App has started the DI container, resolves to
 * an instance of each type it is registered under; a worker gets its WorkerParameters from the lookup's parameters, as
 * KoinWorkerFactory hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class DefinitionsResolveTest {

    @Test
    public void everyRegisteredDefinitionResolves() throws ClassNotFoundException {
        // Getting the application makes Robolectric create App, which starts the DI container
        // before Core.koin is read.
        RuntimeEnvironment.getApplication();
        Scope scope = Core.koin.rootScope;
        // One parameters object is offered to every lookup, matching what the worker factory
        // passes.
        WorkerParameters workerParameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null, null);
        // Needs more than one entry, so a container that is empty or nearly empty fails instead of
        // passing the loop with nothing to check.
        assertTrue(scope.instances.size() > 1);
        for (Map.Entry<String, InstanceFactory> entry : scope.instances.entrySet()) {
            BeanDefinition definition = entry.getValue().beanDefinition;
            Object instance = scope.get(definition.primaryType, definition.qualifier, () -> new ParametersHolder(workerParameters));
            // Each type it is registered under, bound types included.
            Class<?> type = Class.forName(entry.getKey().substring(0, entry.getKey().indexOf(':')));
            // Going through the Kotlin class gives the boxed type for a primitive class, so
            // isInstance can still succeed for it.
            assertTrue(entry.getKey() + " gave " + instance, JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(type)).isInstance(instance));
        }
    }
}
