/*
 * Builds each object that the app module registers. One class serves every definition: the integer
 * fixed at construction picks which AppModuleKt provider, or which use-case constructor, runs when
 * the container resolves that definition with a scope and parameters. The tag is only read inside
 * invoke, so one instance always yields the same kind of object.
 */
package unnamed;

import com.example.general.di.AppModuleKt;
import kotlin.jvm.functions.Function2;

/**
 * The definitions of the app module: tag picks the AppModuleKt provider that builds the
 * registered class from the resolving scope.
 */
public final class DefinitionLambda implements Function2<Scope, ParametersHolder, Object> {
    /**
     * Selects the branch in invoke. Tags 7 to 12, 25 and 26 have no case, so a definition built
     * with one of them, or with any other unlisted value, fails only when it is resolved, not when
     * it is registered.
     */
    public final int tag;

    public DefinitionLambda(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder parameters) {
        // Scope and parameters pass straight to the chosen provider, which does its own lookups.
        // Each case returns at once, so no tag falls through into the next.
        switch (tag) {
            case 0:
                return AppModuleKt.providePreGameUriValidator(scope, parameters);
            case 1:
                return AppModuleKt.provideBase64EncodingProvider(scope, parameters);
            case 2:
                return AppModuleKt.providePermissionProvider(scope, parameters);
            case 3:
                return AppModuleKt.provideAppTokenHash(scope, parameters);
            case 4:
                return AppModuleKt.providePackageName(scope, parameters);
            case 5:
                return AppModuleKt.provideIsDebug(scope, parameters);
            case 6:
                return AppModuleKt.provideUserAgentString(scope, parameters);
            case 13:
                return AppModuleKt.provideFirebaseRemoteConfigProvider(scope, parameters);
            case 14:
                return AppModuleKt.provideConnectivityDataSource(scope, parameters);
            case 15:
                return AppModuleKt.provideRemoteConfigDataSource(scope, parameters);
            case 16:
                return AppModuleKt.provideAdjustConfig(scope, parameters);
            case 17:
                return AppModuleKt.provideFirebaseAnalyticsProvider(scope, parameters);
            case 18:
                return AppModuleKt.provideGooglePushServiceProvider(scope, parameters);
            case 19:
                return AppModuleKt.provideHuaweiPushServiceProvider(scope, parameters);
            case 20:
                return AppModuleKt.providePushTokenProvider(scope, parameters);
            case 21:
                return AppModuleKt.provideNavigator(scope, parameters);
            case 22:
                return AppModuleKt.provideBuildConfigProvider(scope, parameters);
            case 23:
                return AppModuleKt.provideFileLoader(scope, parameters);
            case 24:
                return AppModuleKt.provideDeviceInfoProvider(scope, parameters);
            case 27:
                return AppModuleKt.provideNativeDataDecryptor(scope, parameters);
            case 28:
                return AppModuleKt.provideCrashlyticsProvider(scope, parameters);
            case 29:
                return AppModuleKt.provideCookiesLocalDataSource(scope, parameters);
            case 30:
                return AppModuleKt.provideScopeHolder(scope, parameters);
            // Tags 31 and 32 build the use cases directly, with no scope lookups, so each call to
            // invoke makes a new object.
            case 31:
                return new EmitNewPushTokenUseCase();
            case 32:
                return new HandlePushMessageUseCase();
            // An unlisted tag ends resolution with an IllegalStateException that names it; tag 7,
            // for example, gives the message "DefinitionLambda tag 7".
            default:
                throw new IllegalStateException("DefinitionLambda tag " + tag);
        }
    }
}
