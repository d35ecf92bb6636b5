package com.example.general.di;

import android.content.Context;

import com.example.general.data.BuildConfigProviderImpl;
import com.example.general.data.DeviceInfoProviderImpl;
import com.example.general.data.RemoteConfigDataSourceImpl;
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProvider;
import com.example.general.data.remoteConfig.FirebaseRemoteConfigProviderImpl;

import com.example.general.data.PermissionProviderImpl;
import com.example.general.data.push.GooglePushServiceProviderImpl;
import com.example.general.data.push.HuaweiPushServiceProviderImpl;
import com.example.general.data.push.PushProcessor;
import com.example.general.data.push.PushProcessorImpl;
import com.example.general.data.push.PushServiceProvider;
import com.example.general.data.push.PushTokenProviderImpl;

import java.util.Collection;

import kotlinx.coroutines.Dispatchers;

import unnamed.DefinitionExt;
import unnamed.DefinitionRef;
import unnamed.EmitNewPushTokenUseCase;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.HandlePushMessageUseCase;
import unnamed.PermissionProvider;
import unnamed.PushTokenProvider;
import unnamed.ScopeHolder;
import unnamed.ScopeKt;
import kotlin.collections.CollectionsKt;

import unnamed.BeanDefinition;
import unnamed.BuildConfigProvider;
import unnamed.ClassReference;
import unnamed.DefinitionLambda;
import unnamed.DeviceInfoSource;
import unnamed.ExtraModule;
import unnamed.Kind;
import unnamed.ModuleBuilder;
import unnamed.ParametersHolder;
import unnamed.Qualifier;
import unnamed.SingleInstanceFactory;
import unnamed.QualifierValues;
import unnamed.RemoteConfigDataSource;
import unnamed.Scope;
import unnamed.UnitValue;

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
	private static final UnitValue configureAppModule(ModuleBuilder module) {
		Qualifier rootQualifier = QualifierValues.rootScopeQualifier;
		Kind singleton = Kind.Singleton;
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(DeviceInfoSource.class), null, new DefinitionLambda(24), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(BuildConfigProvider.class), null, new DefinitionLambda(22), singleton)));
		// Qualified plain values are found only by type plus this exact qualifier string. A
		// misspelled name in a lookup finds no definition.
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(Long.class), new Qualifier("koin-app-token-hash"), new DefinitionLambda(3), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(String.class), new Qualifier("koin-real-app-id"), new DefinitionLambda(4), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(Boolean.class), new Qualifier("koin-is-debug"), new DefinitionLambda(5), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(String.class), new Qualifier("koin-okhttp-user-agent"), new DefinitionLambda(6), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(FirebaseRemoteConfigProvider.class), null, new DefinitionLambda(13), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(RemoteConfigDataSource.class), null, new DefinitionLambda(15), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(PermissionProvider.class), null, new DefinitionLambda(2), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(ScopeHolder.class), null, new DefinitionLambda(12), singleton)));
		// Two PushServiceProvider definitions share one type and differ only by qualifier. Lookups
		// must pass "google" or "huawei", as createPushTokenProvider does.
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(PushServiceProvider.class), new Qualifier("google"), new DefinitionLambda(18), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(PushServiceProvider.class), new Qualifier("huawei"), new DefinitionLambda(19), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(PushTokenProvider.class), null, new DefinitionLambda(20), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(EmitNewPushTokenUseCase.class), null, new DefinitionLambda(26), singleton)));
		module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(HandlePushMessageUseCase.class), null, new DefinitionLambda(27), singleton)));
		// Pulls Context, both push use cases and the scope holder from the scope on first resolution.
		Function2 pushProcessorFactory = new Function2() {
			public final Object invoke(Scope scope, ParametersHolder parameters) {
				Context context = (Context) scope.get(ClassReference.toKClass(Context.class), null, null);
				EmitNewPushTokenUseCase emitNewPushTokenUseCase = (EmitNewPushTokenUseCase) scope.get(ClassReference.toKClass(EmitNewPushTokenUseCase.class), null, null);
				HandlePushMessageUseCase handlePushMessageUseCase = (HandlePushMessageUseCase) scope.get(ClassReference.toKClass(HandlePushMessageUseCase.class), null, null);
				ScopeHolder scopeHolder = (ScopeHolder) scope.get(ClassReference.toKClass(ScopeHolder.class), null, null);
				return new PushProcessorImpl(context, emitNewPushTokenUseCase, handlePushMessageUseCase, scopeHolder);
			}

			@Override
			public Object invoke(Object scope, Object parameters) {
				return invoke((Scope) scope, (ParametersHolder) parameters);
			}
		};
		// Registered under the concrete PushProcessorImpl type. A lookup by PushProcessor works
		// only through the secondary type added next.
		SingleInstanceFactory pushProcessorHolder = new SingleInstanceFactory(new BeanDefinition(rootQualifier, ClassReference.toKClass(PushProcessorImpl.class), null, pushProcessorFactory, singleton));
		module.indexPrimaryType(pushProcessorHolder);
		// Adds PushProcessor to this same definition, so both types hand out the one singleton
		// instance.
		DefinitionExt.onOptions(new DefinitionRef(module, pushProcessorHolder), new Function1() {
			@Override
			public Object invoke(Object definition) {
				return addPushProcessorBinding((BeanDefinition) definition);
			}
		});
		// Feature modules loaded together with this one. They are added to includes in array
		// order.
		ModuleBuilder[] modules = {FlavorModuleKt.getFlavorModule(), ExtraModule.module};
		CollectionsKt.addAll(module.includes, modules);
		return UnitValue.INSTANCE;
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

	public static FirebaseRemoteConfigProvider provideFirebaseRemoteConfigProvider(Scope scope, ParametersHolder parameters) {
		return createFirebaseRemoteConfigProvider(scope, parameters);
	}

	private static FirebaseRemoteConfigProvider createFirebaseRemoteConfigProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new FirebaseRemoteConfigProviderImpl();
	}

	public static DeviceInfoSource provideDeviceInfoProvider(Scope scope, ParametersHolder parameters) {
		return createDeviceInfoSource(scope, parameters);
	}

	private static DeviceInfoSource createDeviceInfoSource(Scope receiver, final ParametersHolder parametersHolder) {
		// Uses a plain Context lookup instead of androidContext. Either way, a Context must be
		// registered in the scope.
		return new DeviceInfoProviderImpl((Context) receiver.get(ClassReference.toKClass(Context.class), null, null));
	}

	public static RemoteConfigDataSource provideRemoteConfigDataSource(Scope scope, ParametersHolder parameters) {
		return createRemoteConfigDataSource(scope, parameters);
	}

	private static RemoteConfigDataSource createRemoteConfigDataSource(Scope receiver, final ParametersHolder parametersHolder) {
		// Takes the FirebaseRemoteConfigProvider singleton, so this source and direct users of the
		// provider share one instance.
		return new RemoteConfigDataSourceImpl((FirebaseRemoteConfigProvider) receiver.get(ClassReference.toKClass(FirebaseRemoteConfigProvider.class), null, null));
	}

	public static PermissionProvider providePermissionProvider(Scope scope, ParametersHolder parameters) {
		return createPermissionProvider(scope, parameters);
	}

	private static PermissionProvider createPermissionProvider(Scope receiver, final ParametersHolder parametersHolder) {
		return new PermissionProviderImpl(ScopeKt.androidContext(receiver));
	}

	/** Push and token jobs run off the main thread. */
	public static ScopeHolder provideScopeHolder(Scope scope, ParametersHolder parameters) {
		return new ScopeHolder(Dispatchers.getIO());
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
				(PushServiceProvider) receiver.get(ClassReference.toKClass(PushServiceProvider.class), new Qualifier("google"), null),
				(PushServiceProvider) receiver.get(ClassReference.toKClass(PushServiceProvider.class), new Qualifier("huawei"), null)
		);
	}

	public static UnitValue addPushProcessorBinding(BeanDefinition definition) {
		return addPushProcessorBindingDefinition(definition);
	}

	/**
	 * Sets the definition's secondary types to the existing list plus PushProcessor, so the
	 * definition also answers PushProcessor lookups.
	 */
	private static UnitValue addPushProcessorBindingDefinition(BeanDefinition receiver) {
		receiver.secondaryTypes = CollectionsKt.plus((Collection) receiver.secondaryTypes, ClassReference.toKClass(PushProcessor.class));
		return UnitValue.INSTANCE;
	}
}
