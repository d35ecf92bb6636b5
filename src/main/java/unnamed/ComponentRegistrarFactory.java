/*
 * Builds one of three components from a ResourceConfig, chosen by the variant fixed at
 * construction. Variant 0 assembles a ContextBoundService from values looked up in the config.
 * Variant 1 hands the executor provider and config to FirebaseMessagingRegistrar, and any other
 * variant hands them to RemoteConfigRegistrar.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentRegistrarFactory implements ComponentFactory2 {
    public final int variant;
    public final ExecutorProvider executorProvider;

    public ComponentRegistrarFactory(ExecutorProvider executorProvider, int i) {
        this.variant = i;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object create(ResourceConfig resourceConfig) {
        Object component;
        switch (this.variant) {
            case 0:
                // The executor provider serves as a config key here, resolving the Executor, and
                // it also qualifies the CollectedService set lookup.
                component = new ContextBoundService((Context) resourceConfig.get(Context.class), ((AppContainer) resourceConfig.get(AppContainer.class)).getKey(), resourceConfig.getSetProvider(ExecutorProvider.qualified(CollectedService.class)), resourceConfig.getDeferred(ProvidedService.class), (Executor) resourceConfig.getExecutor(executorProvider));
                break;
            case 1:
                component = FirebaseMessagingRegistrar.a(executorProvider, resourceConfig);
                break;
            default:
                // Any variant other than 0 or 1, including negative values, lands here.
                component = RemoteConfigRegistrar.a(executorProvider, resourceConfig);
                break;
        }
        return component;
    }
}
