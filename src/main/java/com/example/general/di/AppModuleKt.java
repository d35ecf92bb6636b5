package com.example.general.di;

import android.content.Context;

import com.example.general.data.Base64EncodingProviderImpl;
import com.example.general.data.BuildConfigProviderImpl;
import com.example.general.data.CookiesLocalDataSourceImpl;
import com.example.general.data.CrashlyticsProviderImpl;
import com.example.general.data.DeviceInfoProviderImpl;
import com.example.general.data.FileLoaderImpl;
import com.example.general.data.FirebaseAnalyticsProviderImpl;
import com.example.general.data.NativeDataDecryptor;
import com.example.general.data.PermissionProviderImpl;
import com.example.general.data.PreGameUriValidatorImpl;
import com.example.general.data.RemoteConfigDataSourceImpl;
import com.example.general.data.connectivity.ConnectivityDataSourceImpl;
import com.example.general.data.push.GooglePushServiceProviderImpl;
import com.example.general.data.push.HuaweiPushServiceProviderImpl;
import com.example.general.data.push.PushProcessor;
import com.example.general.data.push.PushProcessorImpl;
import com.example.general.data.push.PushServiceProvider;
import com.example.general.data.push.PushTokenProviderImpl;
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProvider;
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProviderImpl;
/* Not built: the types it names are not in this app.
import com.example.general.utils.CryptoProviderImpl;
*/
import com.productwv.index98.app.R;

import java.util.Collection;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import unnamed.AdjustConfig;
import unnamed.AnalyticsProvider;
import unnamed.Base64EncodingProvider;
import unnamed.BeanDefinition;
import unnamed.BuildConfigProvider;
import unnamed.ClassReference;
import unnamed.ConnectivityDataSource;
/* Not built: the types it names are not in this app.
import unnamed.CoreModule;
*/
import unnamed.CrashRecorder;
/* Not built: the types it names are not in this app.
import unnamed.CryptoProvider;
*/
import unnamed.CookiesLocalDataSource;
import unnamed.DataDecryptor;
import unnamed.DefinitionExt;
import unnamed.DefinitionHolder;
import unnamed.DefinitionLambda;
import unnamed.DefinitionRef;
import unnamed.DeviceInfoSource;
import unnamed.DispatchLambda;
/* Not built: the types it names are not in this app.
import unnamed.Environment;
import unnamed.EnvironmentImpl;
import unnamed.EventSource;
import unnamed.EventSourceImpl;
*/
import unnamed.ExtraModule;
import unnamed.FileLoader;
import kotlin.jvm.functions.Function2;
import unnamed.Kind;
import unnamed.ModuleBuilder;
import unnamed.ModuleUtils;
import unnamed.Navigator;
import unnamed.NavigatorImpl;
import unnamed.ParametersHolder;
import unnamed.PermissionProvider;
import unnamed.PregameLinkParser;
/* Not built: the types it names are not in this app.
import unnamed.PushMessageStore;
*/
import unnamed.PushTokenProvider;
/* Not built: the types it names are not in this app.
import unnamed.PushTokenStore;
*/
import unnamed.Qualifier;
import unnamed.Qualifiers;
import unnamed.RemoteConfigDataSource;
import unnamed.Scope;
import unnamed.ScopeKt;
/* Not built: the types it names are not in this app.
import unnamed.Sink;
import unnamed.SinkImpl;
import unnamed.TimeProvider;
import unnamed.TimeProviderImpl;
*/
import kotlin.Unit;
import unnamed.EmitNewPushTokenUseCase;
import unnamed.HandlePushMessageUseCase;
import unnamed.ScopeHolder;

import kotlinx.coroutines.Dispatchers;

/**
 * Builds the app-wide dependency module. Every definition here is a root-scope singleton, and
 * several feature modules are attached as includes.
 */
public final class AppModuleKt {

	private static final ModuleBuilder appModule;

	static {
		// The module is built once in the static initializer, so getAppModule always returns this
		// same configured instance.
		ModuleBuilder module = new ModuleBuilder();
		configureAppModule(module);
		appModule = module;
	}

	public static final ModuleBuilder getAppModule() {
		return appModule;
	}

	/**
	 * Registration only. Nothing is created here; each factory runs on first lookup of its type.
	 */
	private static final Unit configureAppModule(ModuleBuilder module) {
		Qualifier rootQualifier = Qualifiers.rootQualifier;
		Kind singleton = Kind.Singleton;
		/* Not built: the types it names are not in this app.
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(Environment.class), null, new DispatchLambda(12), singleton)));
		*/
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(ConnectivityDataSource.class), null, new DefinitionLambda(14), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(FileLoader.class), null, new DefinitionLambda(23), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(DeviceInfoSource.class), null, new DefinitionLambda(24), singleton)));
		/* Not built: the types it names are not in this app.
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(TimeProvider.class), null, new DispatchLambda(25), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(CryptoProvider.class), null, new DispatchLambda(26), singleton)));
		*/
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(DataDecryptor.class), null, new DefinitionLambda(27), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(CrashRecorder.class), null, new DefinitionLambda(28), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(CookiesLocalDataSource.class), null, new DefinitionLambda(29), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(PregameLinkParser.class), null, new DefinitionLambda(0), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(BuildConfigProvider.class), null, new DefinitionLambda(22), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(Base64EncodingProvider.class), null, new DefinitionLambda(1), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(PermissionProvider.class), null, new DefinitionLambda(2), singleton)));
		// Qualified plain values are found only by type plus this exact qualifier string. A
		// misspelled name in a lookup finds no definition.
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(Long.class), new Qualifier("koin-app-token-hash"), new DefinitionLambda(3), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(String.class), new Qualifier("koin-real-app-id"), new DefinitionLambda(4), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(Boolean.class), new Qualifier("koin-is-debug"), new DefinitionLambda(5), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(String.class), new Qualifier("koin-okhttp-user-agent"), new DefinitionLambda(6), singleton)));
		/* Not built: the types it names are not in this app.
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(Sink.class), null, new DefinitionLambda(7), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(EventSource.class), null, new DefinitionLambda(8), singleton)));
		*/
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(FirebaseRemoteConfigProvider.class), null, new DefinitionLambda(13), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(RemoteConfigDataSource.class), null, new DefinitionLambda(15), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(AdjustConfig.class), null, new DefinitionLambda(16), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(AnalyticsProvider.class), null, new DefinitionLambda(17), singleton)));
		// Two PushServiceProvider definitions share one type and differ only by qualifier. Lookups
		// must pass "google" or "huawei", as createPushTokenProvider does.
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(PushServiceProvider.class), new Qualifier("google"), new DefinitionLambda(18), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(PushServiceProvider.class), new Qualifier("huawei"), new DefinitionLambda(19), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(PushTokenProvider.class), null, new DefinitionLambda(20), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(ScopeHolder.class), null, new DefinitionLambda(30), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(EmitNewPushTokenUseCase.class), null, new DefinitionLambda(31), singleton)));
		module.register(new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(HandlePushMessageUseCase.class), null, new DefinitionLambda(32), singleton)));
		// binds PushProcessorImpl additionally as PushProcessor
		DispatchLambda bindAction = new DispatchLambda(4);
		// Pulls Context, both push use cases and the scope holder from the scope on first resolution. Each
		// must be registered here or in an included module.
		Function2 pushProcessorFactory = new Function2() {
			public final Object invoke(Scope scope, ParametersHolder parameters) {
				Context context = (Context) scope.get(ClassReference.of(Context.class), null, null);
				EmitNewPushTokenUseCase emitNewPushTokenUseCase = (EmitNewPushTokenUseCase) scope.get(ClassReference.of(EmitNewPushTokenUseCase.class), null, null);
				HandlePushMessageUseCase handlePushMessageUseCase = (HandlePushMessageUseCase) scope.get(ClassReference.of(HandlePushMessageUseCase.class), null, null);
				ScopeHolder scopeHolder = (ScopeHolder) scope.get(ClassReference.of(ScopeHolder.class), null, null);
				return new PushProcessorImpl(context, emitNewPushTokenUseCase, handlePushMessageUseCase, scopeHolder);
			}

			@Override
			public Object invoke(Object scope, Object parameters) {
				return invoke((Scope) scope, (ParametersHolder) parameters);
			}
		};
		// Registered under the concrete PushProcessorImpl type. A lookup by PushProcessor works
		// only through the secondary type added next.
		DefinitionHolder pushProcessorHolder = new DefinitionHolder(new BeanDefinition(rootQualifier, ClassReference.of(PushProcessorImpl.class), null, pushProcessorFactory, singleton));
		module.register(pushProcessorHolder);
		// Adds PushProcessor to this same definition, so both types hand out the one singleton
		// instance.
		DefinitionExt.onOptions(new DefinitionRef(module, pushProcessorHolder), bindAction);
		ModuleUtils.registerSingle(new BeanDefinition(rootQualifier, ClassReference.of(Navigator.class), null, new DefinitionLambda(21), singleton), module);
		// Feature modules loaded together with this one. They are added to includes in array
		// order.
		/* Not built: the types it names are not in this app.
		ModuleBuilder[] modules = {CoreModule.module, LostNetworkScreenModuleKt.getLostNetworkScreenModule(),
				LoadingScreenModuleKt.getLoadingScreenModule(), BannedDomainsModuleKt.getBannedDomainsModule(),
				FunnelLocalModuleKt.getFunnelLocalModule(), FlavorModuleKt.getFlavorModule(), ExtraModule.module};
		*/
		ModuleBuilder[] modules = {LostNetworkScreenModuleKt.getLostNetworkScreenModule(), LoadingScreenModuleKt.getLoadingScreenModule(), BannedDomainsModuleKt.getBannedDomainsModule(), FunnelLocalModuleKt.getFunnelLocalModule(), FlavorModuleKt.getFlavorModule(), ExtraModule.module};
		CollectionsKt.addAll(module.includes, modules);
		return Unit.INSTANCE;
	}

	/**
	 * Returns a fixed application id instead of reading the runtime package name, so it does not
	 * follow a renamed package.
	 */
	public static String providePackageName(Scope scope, ParametersHolder parameters) {
		return createRealAppId(scope, parameters);
	}

	private static String createRealAppId(Scope receiver, final ParametersHolder parametersHolder) {
		return "com.productwv.index98.app";
	}

	public static boolean provideIsDebug(Scope scope, ParametersHolder parameters) {
		return createIsDebug(scope, parameters);
	}

	/**
	 * The debug flag is hard-wired to false. No build type is consulted.
	 */
	private static boolean createIsDebug(Scope receiver, final ParametersHolder parametersHolder) {
		return false;
	}

	public static long provideAppTokenHash(Scope scope, ParametersHolder parameters) {
		return createAppTokenHash(scope, parameters);
	}

	/**
	 * Fixed value served under "koin-app-token-hash". It is the same in every build.
	 */
	private static long createAppTokenHash(Scope receiver, final ParametersHolder parametersHolder) {
		return 1156689231L;
	}

	public static String provideUserAgentString(Scope scope, ParametersHolder parameters) {
		return createOkhttpUserAgent(scope, parameters);
	}

	private static String createOkhttpUserAgent(Scope receiver, final ParametersHolder parametersHolder) {
		return provideOkhttpUserAgent();
	}

	/**
	 * The http.agent system property normally holds the platform's default agent. When it is null
	 * the base becomes "Android", giving "Android v100.39".
	 */
	private static final String provideOkhttpUserAgent() {
		String property = System.getProperty("http.agent");
		return (property == null ? "Android" : property).concat(" v100.39");
	}

	public static BuildConfigProvider provideBuildConfigProvider(Scope scope, ParametersHolder parameters) {
		return createBuildConfigProvider(scope, parameters);
	}

	private static BuildConfigProvider createBuildConfigProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new BuildConfigProviderImpl();
	}

	public static Base64EncodingProvider provideBase64EncodingProvider(Scope scope, ParametersHolder parameters) {
		return createBase64EncodingProvider(scope, parameters);
	}

	private static Base64EncodingProvider createBase64EncodingProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new Base64EncodingProviderImpl();
	}

	public static PermissionProvider providePermissionProvider(Scope scope, ParametersHolder parameters) {
		return createPermissionProvider(scope, parameters);
	}

	private static PermissionProvider createPermissionProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new PermissionProviderImpl(ScopeKt.androidContext(receiver));
	}

	/* Not built: the types it names are not in this app.
	public static Sink provideDefaultSingleton(Scope scope, ParametersHolder parameters) {
		return createSingleton(scope, parameters);
	}
	*/

	/**
	 * Hands out the existing SinkImpl.INSTANCE object, so the singleton registration adds no
	 * second instance.
	 */
	/* Not built: the types it names are not in this app.
	private static Sink createSingleton(Scope receiver, final ParametersHolder parametersHolder) {
		return SinkImpl.INSTANCE;
	}

	public static EventSource provideEventSource(Scope scope, ParametersHolder parameters) {
		return createEventSource(scope, parameters);
	}

	private static EventSource createEventSource(Scope receiver, final ParametersHolder parametersHolder) {
		// Same pattern: the container stores the shared EventSourceImpl.INSTANCE rather than
		// creating one.
		return EventSourceImpl.INSTANCE;
	}
	*/

	public static FirebaseRemoteConfigProvider provideFirebaseRemoteConfigProvider(Scope scope, ParametersHolder parameters) {
		return createFirebaseRemoteConfigProvider(scope, parameters);
	}

	private static FirebaseRemoteConfigProvider createFirebaseRemoteConfigProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new FirebaseRemoteConfigProviderImpl();
	}

	public static ConnectivityDataSource provideConnectivityDataSource(Scope scope, ParametersHolder parameters) {
		return createConnectivityDataSource(scope, parameters);
	}

	private static ConnectivityDataSource createConnectivityDataSource(Scope receiver, final ParametersHolder parametersHolder) {
		return new ConnectivityDataSourceImpl(ScopeKt.androidContext(receiver));
	}

	public static FileLoader provideFileLoader(Scope scope, ParametersHolder parameters) {
		return createFileLoader(scope, parameters);
	}

	private static FileLoader createFileLoader(Scope receiver, final ParametersHolder parametersHolder) {
		return new FileLoaderImpl(ScopeKt.androidContext(receiver));
	}

	public static DeviceInfoSource provideDeviceInfoProvider(Scope scope, ParametersHolder parameters) {
		return createDeviceInfoSource(scope, parameters);
	}

	private static DeviceInfoSource createDeviceInfoSource(Scope receiver, final ParametersHolder parametersHolder) {
		// Uses a plain Context lookup instead of androidContext. Either way, a Context must be
		// registered in the scope.
		return new DeviceInfoProviderImpl((Context) receiver.get(ClassReference.of(Context.class), null, null));
	}

	/* Not built: the types it names are not in this app.
	public static TimeProvider provideTimeProvider(Scope scope, ParametersHolder parameters) {
		return createTimeProvider(scope, parameters);
	}

	private static TimeProvider createTimeProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new TimeProviderImpl();
	}

	public static CryptoProvider provideCryptoProvider(Scope scope, ParametersHolder parameters) {
		return createCryptoProvider(scope, parameters);
	}

	private static CryptoProvider createCryptoProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new CryptoProviderImpl();
	}
	*/

	public static DataDecryptor provideNativeDataDecryptor(Scope scope, ParametersHolder parameters) {
		return createDataDecryptor(scope, parameters);
	}

	private static DataDecryptor createDataDecryptor(Scope receiver, final ParametersHolder parametersHolder) {
		return new NativeDataDecryptor();
	}

	public static CrashRecorder provideCrashlyticsProvider(Scope scope, ParametersHolder parameters) {
		return createCrashRecorder(scope, parameters);
	}

	private static CrashRecorder createCrashRecorder(Scope receiver, final ParametersHolder parametersHolder) {
		return new CrashlyticsProviderImpl();
	}

	public static CookiesLocalDataSource provideCookiesLocalDataSource(Scope scope, ParametersHolder parameters) {
		return createCookiesLocalDataSource(scope, parameters);
	}

	private static CookiesLocalDataSource createCookiesLocalDataSource(Scope receiver, final ParametersHolder parametersHolder) {
		return new CookiesLocalDataSourceImpl();
	}

	public static PregameLinkParser providePreGameUriValidator(Scope scope, ParametersHolder parameters) {
		return createPregameLinkParser(scope, parameters);
	}

	private static PregameLinkParser createPregameLinkParser(Scope receiver, final ParametersHolder parametersHolder) {
		return new PreGameUriValidatorImpl();
	}

	/* Not built: the types it names are not in this app.
	public static Environment provideEnvironment(Scope scope, ParametersHolder parameters) {
		return createEnvironment(scope, parameters);
	}

	private static Environment createEnvironment(Scope receiver, final ParametersHolder parametersHolder) {
		return new EnvironmentImpl();
	}
	*/

	public static RemoteConfigDataSource provideRemoteConfigDataSource(Scope scope, ParametersHolder parameters) {
		return createRemoteConfigDataSource(scope, parameters);
	}

	private static RemoteConfigDataSource createRemoteConfigDataSource(Scope receiver, final ParametersHolder parametersHolder) {
		// Takes the FirebaseRemoteConfigProvider singleton, so this source and direct users of the
		// provider share one instance.
		return new RemoteConfigDataSourceImpl((FirebaseRemoteConfigProvider) receiver.get(ClassReference.of(FirebaseRemoteConfigProvider.class), null, null));
	}

	public static AdjustConfig provideAdjustConfig(Scope scope, ParametersHolder parameters) {
		return createAdjustConfig(scope, parameters);
	}

	/**
	 * Argument order must match the AdjustConfig constructor: app token, then the registration,
	 * login, app-open and deposit-try event tokens. requireNonNull turns a null string into a
	 * NullPointerException at first resolution.
	 */
	private static AdjustConfig createAdjustConfig(Scope receiver, final ParametersHolder parametersHolder) {
		Context androidContext = ScopeKt.androidContext(receiver);
		return new AdjustConfig(
				Objects.requireNonNull(androidContext.getString(R.string.adjust_app_token)),
				Objects.requireNonNull(androidContext.getString(R.string.adjust_event_reg_success)),
				Objects.requireNonNull(androidContext.getString(R.string.adjust_event_login_success)),
				Objects.requireNonNull(androidContext.getString(R.string.adjust_event_app_open)),
				Objects.requireNonNull(androidContext.getString(R.string.adjust_event_deposit_try))
		);
	}

	public static AnalyticsProvider provideFirebaseAnalyticsProvider(Scope scope, ParametersHolder parameters) {
		return createAnalyticsProvider(scope, parameters);
	}

	private static AnalyticsProvider createAnalyticsProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new FirebaseAnalyticsProviderImpl();
	}

	public static PushServiceProvider provideGooglePushServiceProvider(Scope scope, ParametersHolder parameters) {
		return createGooglePushServiceProvider(scope, parameters);
	}

	private static PushServiceProvider createGooglePushServiceProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new GooglePushServiceProviderImpl(ScopeKt.androidContext(receiver));
	}

	public static PushServiceProvider provideHuaweiPushServiceProvider(Scope scope, ParametersHolder parameters) {
		return createHuaweiPushServiceProvider(scope, parameters);
	}

	private static PushServiceProvider createHuaweiPushServiceProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new HuaweiPushServiceProviderImpl(ScopeKt.androidContext(receiver));
	}

	public static PushTokenProvider providePushTokenProvider(Scope scope, ParametersHolder parameters) {
		return createPushTokenProvider(scope, parameters);
	}

	/**
	 * The google provider is passed first and the huawei one second. Swapping the qualifiers would
	 * swap the roles inside PushTokenProviderImpl.
	 */
	private static PushTokenProvider createPushTokenProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new PushTokenProviderImpl(
				(PushServiceProvider) receiver.get(ClassReference.of(PushServiceProvider.class), new Qualifier("google"), null),
				(PushServiceProvider) receiver.get(ClassReference.of(PushServiceProvider.class), new Qualifier("huawei"), null)
		);
	}

	/** Push and token jobs run off the main thread. */
	public static ScopeHolder provideScopeHolder(Scope scope, ParametersHolder parameters) {
		return new ScopeHolder(Dispatchers.getIO());
	}

	public static Unit addPushProcessorBinding(BeanDefinition definition) {
		return addPushProcessorBindingDefinition(definition);
	}

	/**
	 * Sets the definition's secondary types to the existing list plus PushProcessor, so the
	 * definition also answers PushProcessor lookups.
	 */
	private static Unit addPushProcessorBindingDefinition(BeanDefinition receiver) {
		receiver.secondaryTypes = CollectionsKt.plus((Collection) receiver.secondaryTypes, ClassReference.of(PushProcessor.class));

		return Unit.INSTANCE;
	}

	public static Navigator provideNavigator(Scope scope, ParametersHolder parameters) {
		return createNavigator(scope, parameters);
	}

	private static Navigator createNavigator(Scope receiver, final ParametersHolder parametersHolder) {
		return new NavigatorImpl();
	}
}
