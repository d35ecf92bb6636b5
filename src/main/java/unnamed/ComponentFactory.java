package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

/**
 * One Function2 per kind: kind picks the switch branch on every call. Kinds 0 to 10 and 14 to 26
 * build objects from a ResolutionScope and a ParamsHolder. Kinds 11 to 13 fold coroutine context
 * elements. Kind 27 and every other value call a Dispatcher.
 */
public final class ComponentFactory implements Function2 {
    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int kind;

    public ComponentFactory(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                // These getClass() calls only force a NullPointerException when either argument is
                // null. The same pair opens every factory branch.
                scope.getClass();
                params.getClass();
                // Dependencies are looked up by class alone, with no parameters and no qualifier.
                // Each is resolved before the constructor runs.
                return new LaunchConfigChecker((AppCheckRepository) scope.resolve(Reflection.getOrCreateKotlinClass(AppCheckRepository.class), null, null));
            }
            /* Not built: the types it names are not in this app.
            case 1:
                ResolutionScope resolutionScope2 = (ResolutionScope) obj;
                ParamsHolder paramsHolder2 = (ParamsHolder) obj2;
                resolutionScope2.getClass();
                paramsHolder2.getClass();
                return new PlainService();
            case 2:
                ResolutionScope resolutionScope3 = (ResolutionScope) obj;
                ParamsHolder paramsHolder3 = (ParamsHolder) obj2;
                resolutionScope3.getClass();
                paramsHolder3.getClass();
                // Java evaluates arguments left to right, so the lookups happen in constructor
                // argument order.
                return new AppCheckCoordinator((AppCheckRepository) resolutionScope3.resolve(Reflection.getOrCreateKotlinClass(AppCheckRepository.class), null, null), (DeviceSettings) resolutionScope3.resolve(Reflection.getOrCreateKotlinClass(DeviceSettings.class), null, null), (AppUrlChecker) resolutionScope3.resolve(Reflection.getOrCreateKotlinClass(AppUrlChecker.class), null, null));
            case 3:
                ResolutionScope resolutionScope4 = (ResolutionScope) obj;
                ParamsHolder paramsHolder4 = (ParamsHolder) obj2;
                resolutionScope4.getClass();
                paramsHolder4.getClass();
                return new AppCheckStore((AppCheckRepository) resolutionScope4.resolve(Reflection.getOrCreateKotlinClass(AppCheckRepository.class), null, null), (DeviceSettings) resolutionScope4.resolve(Reflection.getOrCreateKotlinClass(DeviceSettings.class), null, null));
            case 4:
                ResolutionScope resolutionScope5 = (ResolutionScope) obj;
                ParamsHolder paramsHolder5 = (ParamsHolder) obj2;
                resolutionScope5.getClass();
                paramsHolder5.getClass();
                return new LaunchSetupUseCase((LaunchCommunicationRequestsUseCase) resolutionScope5.resolve(Reflection.getOrCreateKotlinClass(LaunchCommunicationRequestsUseCase.class), null, null), (AppCheckCoordinator) resolutionScope5.resolve(Reflection.getOrCreateKotlinClass(AppCheckCoordinator.class), null, null), (AppCheckStore) resolutionScope5.resolve(Reflection.getOrCreateKotlinClass(AppCheckStore.class), null, null), (LaunchSettings) resolutionScope5.resolve(Reflection.getOrCreateKotlinClass(LaunchSettings.class), null, null));
            case 5:
                ResolutionScope resolutionScope6 = (ResolutionScope) obj;
                ParamsHolder paramsHolder6 = (ParamsHolder) obj2;
                resolutionScope6.getClass();
                paramsHolder6.getClass();
                return new LaunchWpSetupUseCase((LaunchCommunicationRequestsUseCase) resolutionScope6.resolve(Reflection.getOrCreateKotlinClass(LaunchCommunicationRequestsUseCase.class), null, null), (LaunchRepository) resolutionScope6.resolve(Reflection.getOrCreateKotlinClass(LaunchRepository.class), null, null));
            case 6:
                ResolutionScope resolutionScope7 = (ResolutionScope) obj;
                ParamsHolder paramsHolder7 = (ParamsHolder) obj2;
                resolutionScope7.getClass();
                paramsHolder7.getClass();
                return new LaunchRepository((DeviceSettings) resolutionScope7.resolve(Reflection.getOrCreateKotlinClass(DeviceSettings.class), null, null), (ProductReporter) resolutionScope7.resolve(Reflection.getOrCreateKotlinClass(ProductReporter.class), null, null));
            case 7:
                ResolutionScope resolutionScope8 = (ResolutionScope) obj;
                ParamsHolder paramsHolder8 = (ParamsHolder) obj2;
                resolutionScope8.getClass();
                paramsHolder8.getClass();
                return new FeatureConfig();
            case 8:
                ResolutionScope resolutionScope9 = (ResolutionScope) obj;
                ParamsHolder paramsHolder9 = (ParamsHolder) obj2;
                resolutionScope9.getClass();
                paramsHolder9.getClass();
                return new SessionTracker();
            case 9:
                ResolutionScope resolutionScope10 = (ResolutionScope) obj;
                ParamsHolder paramsHolder10 = (ParamsHolder) obj2;
                resolutionScope10.getClass();
                paramsHolder10.getClass();
                return new ClockProvider();
            case 10:
                ResolutionScope resolutionScope11 = (ResolutionScope) obj;
                ParamsHolder paramsHolder11 = (ParamsHolder) obj2;
                resolutionScope11.getClass();
                paramsHolder11.getClass();
                return new ErrorHandler();
            case 11:
                // Counting step of a fold: obj is the running result and obj2 is the next element.
                // Only ThreadContextHolder elements change the result; any other element passes
                // obj through.
                CoroutineElement coroutineElement = (CoroutineElement) obj2;
                if (coroutineElement instanceof ThreadContextHolder) {
                    // a missing count counts as one
                    Integer count = obj instanceof Integer ? (Integer) obj : null;
                    int intValue = count != null ? count : 1;
                    // Example starting from 0: the first holder makes the result the holder
                    // itself. A second holder finds a non-Integer, counts it as 1 and returns 2,
                    // then 3, and so on.
                    if (intValue == 0) {
                        return coroutineElement;
                    }
                    return Integer.valueOf(intValue + 1);
                }
                return obj;
            case 12:
                // Keeps the first ThreadContextHolder found and ignores later elements. The result
                // is null when no holder is present.
                ThreadContextHolder threadContextHolder = (ThreadContextHolder) obj;
                CoroutineElement coroutineElement2 = (CoroutineElement) obj2;
                if (threadContextHolder != null) {
                    return threadContextHolder;
                }
                if (coroutineElement2 instanceof ThreadContextHolder) {
                    return (ThreadContextHolder) coroutineElement2;
                }
                return null;
            case 13:
                // Applies each holder to its ThreadLocal in fold order and records the value it
                // replaced.
                ContextStack contextStack = (ContextStack) obj;
                CoroutineElement coroutineElement3 = (CoroutineElement) obj2;
                if (coroutineElement3 instanceof ThreadContextHolder) {
                    ThreadContextHolder threadContextHolder2 = (ThreadContextHolder) coroutineElement3;
                    QueryContext queryContext = contextStack.queryContext;
                    ThreadLocal threadLocal = threadContextHolder2.threadLocal;
                    // Read before set, or the value being replaced is lost.
                    Object obj3 = threadLocal.get();
                    threadLocal.set(threadContextHolder2.value);
                    Object[] objArr = contextStack.values;
                    int i10 = contextStack.count;
                    // values[i] and elements[i] pair a holder with the value it replaced. Both
                    // arrays need a free slot for every holder, or this throws
                    // ArrayIndexOutOfBoundsException.
                    objArr[i10] = obj3;
                    ThreadContextHolder[] threadContextHolderArr = contextStack.elements;
                    contextStack.count = i10 + 1;
                    threadContextHolderArr[i10] = threadContextHolder2;
                }
                return contextStack;
            case 14:
                ResolutionScope resolutionScope12 = (ResolutionScope) obj;
                ParamsHolder paramsHolder12 = (ParamsHolder) obj2;
                resolutionScope12.getClass();
                paramsHolder12.getClass();
                return new WebViewStartupReporter();
            */
            case 15: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                return new RuleEvaluator((RuleSet) scope.resolve(Reflection.getOrCreateKotlinClass(RuleSet.class), null, null), (BuildConfigProvider) scope.resolve(Reflection.getOrCreateKotlinClass(BuildConfigProvider.class), null, null), (DeviceInfoSource) scope.resolve(Reflection.getOrCreateKotlinClass(DeviceInfoSource.class), null, null));
            }
            case 16: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                // These data sources are picked by name, not by class alone. The strings must stay
                // in step with wherever the sources are declared.
                Qualifier qualifier = new Qualifier("legacy_data_source");
                Qualifier qualifier2 = new Qualifier("group_data_source");
                AppInfoProvider appInfoProvider = new ScopeAppInfoProvider((Scope) scope, qualifier);
                return new UpdateChecker(appInfoProvider, (FileLoader) scope.resolve(Reflection.getOrCreateKotlinClass(FileLoader.class), null, null));
            }
            case 17: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                return new UpdateCheckRecovery((UpdateChecker) scope.resolve(Reflection.getOrCreateKotlinClass(UpdateChecker.class), null, null), (AppEventTracker) scope.resolve(Reflection.getOrCreateKotlinClass(AppEventTracker.class), null, null), (RuleEvaluator) scope.resolve(Reflection.getOrCreateKotlinClass(RuleEvaluator.class), null, null));
            }
            case 18: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                return new UpdateRetryPolicy((UpdateChecker) scope.resolve(Reflection.getOrCreateKotlinClass(UpdateChecker.class), null, null));
            }
            case 19: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                return new UpdateInstaller((UpdateChecker) scope.resolve(Reflection.getOrCreateKotlinClass(UpdateChecker.class), null, null));
            }
            case 20: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                return new UpdateStatusTracker((UpdateChecker) scope.resolve(Reflection.getOrCreateKotlinClass(UpdateChecker.class), null, null));
            }
            case 21: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                return new PreferenceStore((SessionCookieReader) scope.resolve(Reflection.getOrCreateKotlinClass(SessionCookieReader.class), null, null));
            }
            case 22: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                return new SessionCookieReader((SessionCookiesProvider) scope.resolve(Reflection.getOrCreateKotlinClass(SessionCookiesProvider.class), null, null));
            }
            /* Not built: the types it names are not in this app.
            case 23:
                ResolutionScope resolutionScope21 = (ResolutionScope) obj;
                ParamsHolder paramsHolder21 = (ParamsHolder) obj2;
                resolutionScope21.getClass();
                paramsHolder21.getClass();
                return new PreferenceCache();
            */
            case 24: {
                ResolutionScope scope = (ResolutionScope) obj;
                ParamsHolder params = (ParamsHolder) obj2;
                scope.getClass();
                params.getClass();
                // touches the provider's static state before it is built
                Object obj4 = SessionCookiesProvider.SESSION_ID_KEY;
                Qualifier qualifier3 = new Qualifier("koin-user-preferences");
                // Resolved under the "koin-user-preferences" qualifier, not the unqualified
                // DataFetcher binding.
                return new SessionCookiesProvider((DataFetcher) scope.resolve(Reflection.getOrCreateKotlinClass(DataFetcher.class), null, qualifier3));
            }
            /* Not built: the types it names are not in this app.
            case 25:
                ResolutionScope resolutionScope23 = (ResolutionScope) obj;
                ParamsHolder paramsHolder23 = (ParamsHolder) obj2;
                resolutionScope23.getClass();
                paramsHolder23.getClass();
                // Context comes from the caller's parameters at index 0, not from the scope, so
                // callers must supply it when resolving.
                return new PaymentHandler((Context) paramsHolder23.get(0, Reflection.getOrCreateKotlinClass(Context.class)), (ResourceProvider) resolutionScope23.resolve(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
            case 26:
                ResolutionScope resolutionScope24 = (ResolutionScope) obj;
                ParamsHolder paramsHolder24 = (ParamsHolder) obj2;
                resolutionScope24.getClass();
                paramsHolder24.getClass();
                // Positional parameters: index 0 is the SensorManager and index 1 the Sensor.
                // Callers must pass them in that order.
                return new SensorMonitor((SensorManager) paramsHolder24.get(0, Reflection.getOrCreateKotlinClass(SensorManager.class)), (Sensor) paramsHolder24.get(1, Reflection.getOrCreateKotlinClass(Sensor.class)), (SensorConfig) resolutionScope24.resolve(Reflection.getOrCreateKotlinClass(SensorConfig.class), null, null));
            case 27:
                return ((Dispatcher) obj).preprocess((Request) obj2);
            // Every kind not matched above, including negative values, ends here.
            default:
                return ((Dispatcher) obj).process((Request) obj2);
            */
            default:
                throw new IllegalStateException("ComponentFactory kind " + kind);
        }
    }
}
