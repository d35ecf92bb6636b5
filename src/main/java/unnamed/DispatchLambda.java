package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

/* Not built: the types it names are not in this app.
import com.example.data.group1_api.models.FirstGroupCheckResponse;
*/
import com.example.data.models.ApiEndpointsConfig;
import com.example.data.models.BaseCommunicationResponse;
import com.example.data.models.CheckResponseDTO;
import com.example.data.models.bannedDomains.BannedDomainResponseDTO;
import com.example.general.data.DataStoreFactoryImpl;
import com.example.general.data.local.bannedDomains.BannedDomainDao_Impl;
import com.example.general.di.AppModuleKt;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Runs one of many unrelated small bodies, chosen by the tag fixed at construction. The argument's
 * expected type therefore depends on the tag. Tags 0 to 28 have their own case. Any other tag
 * falls into the default case, which expects a FirstGroupCheckResponse.
 */
public final class DispatchLambda implements Function1 {
    public final int tag;

    /**
     * No range check is made here. A tag outside 0 to 28 is only noticed when invoke casts the
     * argument for the default case.
     */
    public DispatchLambda(int tag) {
        this.tag = tag;
    }

    /**
     * A wrong argument type for the tag fails with ClassCastException from the cast. The
     * module-building cases return Unit.INSTANCE. The other cases return a computed value,
     * which may be null.
     */
    @Override
    public final Object invoke(Object outer) {
        // Every throwable, checked ones included, leaves unchanged through rethrow. An example is
        // the IOException that getCanonicalFile can raise in case 26.
        try {
            Unit kotlin_UnitVal = Unit.INSTANCE;
            switch (this.tag) {
                // Only casts the argument to ScopeContext and returns Unit. A non-ScopeContext
                // argument still fails the cast.
                /* Not built: the types it names are not in this app.
                case 0: {
                    ScopeContext context = (ScopeContext)outer;
                    DefaultValue defaultValue = DefaultValues.DEFAULT;
                    return kotlin_UnitVal;
                }
                */
                // Removes exactly one ContextWrapper layer. A Context that is not a wrapper yields
                // null, not itself. A wrapper around another wrapper returns the inner wrapper.
                case 1: {
                    Object innerContext = (Context)outer;
                    if (innerContext instanceof ContextWrapper) {
                        innerContext = ((ContextWrapper)innerContext).getBaseContext();
                    }
                    else innerContext = null;
                    return innerContext;
                }
                // Eight bindings under the default qualifier, all of kind Factory, unlike the
                // Singleton kinds in case 3.
                case 2: {
                    ModuleBuilder builder = (ModuleBuilder)outer;
                    Function2 binding = new BlockFactory(1);
                    Qualifier qualifier = Qualifiers.DEFAULT;
                    BeanDefinition beanDefinition = new BeanDefinition(qualifier, ClassReference.of(PushTokenRepository.class), null, binding, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition));

                    /* Not built: the types it names are not in this app.
                    Function3 origBinding = new BlockFactory(3);
                    BeanDefinition beanDefinition_2 = new BeanDefinition(qualifier, ClassReference.of(SessionRepository.class), null, origBinding, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition_2));
                    */

                    Function2 origBinding_2 = new BlockFactory(5);
                    BeanDefinition beanDefinition_3 = new BeanDefinition(qualifier, ClassReference.of(InitializeAppConfigUseCase.class), null, origBinding_2, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition_3));

                    /* Not built: the types it names are not in this app.
                    Function3 origBinding_3 = new BlockFactory(7);
                    BeanDefinition beanDefinition_4 = new BeanDefinition(qualifier, ClassReference.of(HttpClient.class), null, origBinding_3, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition_4));
                    */

                    Function2 origBinding_4 = new BlockFactory(8);
                    BeanDefinition beanDefinition_5 = new BeanDefinition(qualifier, ClassReference.of(FetchAndUpdateAppConfigUseCase.class), null, origBinding_4, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition_5));

                    /* Not built: the types it names are not in this app.
                    Function3 origBinding_5 = new BlockFactory(9);
                    BeanDefinition beanDefinition_6 = new BeanDefinition(qualifier, ClassReference.of(ConfigHolder2.class), null, origBinding_5, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition_6));

                    Function3 origBinding_6 = new BlockFactory(10);
                    BeanDefinition beanDefinition_7 = new BeanDefinition(qualifier, ClassReference.of(ConfigFetcher.class), null, origBinding_6, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition_7));
                    */

                    Function2 origBinding_7 = new BlockFactory(11);
                    BeanDefinition beanDefinition_8 = new BeanDefinition(qualifier, ClassReference.of(AppConfigUrlNormalizer.class), null, origBinding_7, BeanKind.Factory);
                    builder.addDefinition(new FactoryDefinition(beanDefinition_8));
                    return kotlin_UnitVal;
                }
                // Three Singleton bindings under the default qualifier. The last is added through
                // Formatter.addSingle rather than addDefinition, so it is registered after the
                // other two.
                case 3: {
                    ModuleBuilder builder_2 = (ModuleBuilder)outer;
                    /* Not built: the types it names are not in this app.
                    Function3 singleBinding = new BlockFactory(2);
                    */
                    Qualifier qualifier_2 = Qualifiers.DEFAULT;
                    /* Not built: the types it names are not in this app.
                    BeanDefinition beanDefinition_9 = new BeanDefinition(qualifier_2, ClassReference.of(ServiceA.class), null, singleBinding, BeanKind.Singleton);
                    builder_2.addDefinition(new SingleDefinition(beanDefinition_9));
                    */

                    Function2 origBinding_8 = new BlockFactory(4);
                    BeanDefinition beanDefinition_10 = new BeanDefinition(qualifier_2, ClassReference.of(ConfigRepository.class), null, origBinding_8, BeanKind.Singleton);
                    builder_2.addDefinition(new SingleDefinition(beanDefinition_10));

                    Function2 origBinding_9 = new BlockFactory(6);
                    BeanDefinition beanDefinition_11 = new BeanDefinition(qualifier_2, ClassReference.of(DataSourceSet.class), null, origBinding_9, BeanKind.Singleton);
                    Formatter.addSingle(beanDefinition_11, builder_2);
                    return kotlin_UnitVal;
                }
                // The argument must be a BeanDefinition. The result of AppModuleKt is returned as
                // is.
                case 4: {
                    return AppModuleKt.addPushProcessorBinding((BeanDefinition)outer);
                }
                // Cases 5 and 6 both take a Database and differ only in which BannedDomainDao_Impl
                // helper is called.
                /* Not built: the types it names are not in this app.
                case 5: {
                    return BannedDomainDao_Impl.ImplementCheck((Database)outer);
                }
                case 6: {
                    return BannedDomainDao_Impl.ImplementFlags((Database)outer);
                }
                case 7: {
                    return LargeDateCheck.getDateLarger((KClass)outer);
                }
                */
                // The value ScopeHelper.start may produce is discarded. The caller always gets
                // Unit.
                /* Not built: the types it names are not in this app.
                case 8: {
                    ScopeHelper.start((ScopeContext)outer, 0);
                    return kotlin_UnitVal;
                }
                */
                // Has no effect beyond the cast, so a non-ScopeContext argument still throws.
                /* Not built: the types it names are not in this app.
                case 9: {
                    ScopeContext context = (ScopeContext)outer;
                    return kotlin_UnitVal;
                }
                case 10: {
                    ((SessionHelper)outer).getClass();
                    throw new ClassCastException();
                }
                case 11: {
                    ((SessionHelper)outer).getClass();
                    throw new ClassCastException();
                }
                */
                // Six Factory bindings under the default qualifier, each built from a
                // BlockFactory_2 with its own number.
                case 12: {
                    ModuleBuilder builder_4 = (ModuleBuilder)outer;
                    Function3 origBinding_15 = new BlockFactory_2(18);
                    Qualifier qualifier_5 = Qualifiers.DEFAULT;
                    BeanDefinition beanDefinition_19 = new BeanDefinition(qualifier_5, ClassReference.of(CustomerInitializer.class), null, origBinding_15, BeanKind.Factory);
                    builder_4.addDefinition(new FactoryDefinition(beanDefinition_19));

                    Function3 origBinding_16 = new BlockFactory_2(20);
                    BeanDefinition beanDefinition_20 = new BeanDefinition(qualifier_5, ClassReference.of(LaunchInstalledConfigUseCase.class), null, origBinding_16, BeanKind.Factory);
                    builder_4.addDefinition(new FactoryDefinition(beanDefinition_20));

                    Function3 origBinding_17 = new BlockFactory_2(22);
                    BeanDefinition beanDefinition_21 = new BeanDefinition(qualifier_5, ClassReference.of(RefUrlResolver.class), null, origBinding_17, BeanKind.Factory);
                    builder_4.addDefinition(new FactoryDefinition(beanDefinition_21));

                    /* Not built: the types it names are not in this app.
                    Function3 origBinding_18 = new BlockFactory_2(24);
                    BeanDefinition beanDefinition_22 = new BeanDefinition(qualifier_5, ClassReference.of(TimeProvider.class), null, origBinding_18, BeanKind.Factory);
                    builder_4.addDefinition(new FactoryDefinition(beanDefinition_22));

                    Function3 origBinding_19 = new BlockFactory_2(25);
                    BeanDefinition beanDefinition_23 = new BeanDefinition(qualifier_5, ClassReference.of(ErrorMapper.class), null, origBinding_19, BeanKind.Factory);
                    builder_4.addDefinition(new FactoryDefinition(beanDefinition_23));

                    Function3 origBinding_20 = new BlockFactory_2(26);
                    BeanDefinition beanDefinition_24 = new BeanDefinition(qualifier_5, ClassReference.of(LaunchCommunicationRequestsUseCase.class), null, origBinding_20, BeanKind.Factory);
                    builder_4.addDefinition(new FactoryDefinition(beanDefinition_24));
                    */
                    return kotlin_UnitVal;
                }
                // Three Singleton bindings. The last goes through Formatter.addSingle, after the
                // two direct addDefinition calls.
                case 13: {
                    ModuleBuilder builder_5 = (ModuleBuilder)outer;
                    Function3 singleBinding_2 = new BlockFactory_2(19);
                    Qualifier qualifier_6 = Qualifiers.DEFAULT;
                    BeanDefinition beanDefinition_25 = new BeanDefinition(qualifier_6, ClassReference.of(FirstSetupChecker.class), null, singleBinding_2, BeanKind.Singleton);
                    builder_5.addDefinition(new SingleDefinition(beanDefinition_25));

                    /* Not built: the types it names are not in this app.
                    Function3 origBinding_21 = new BlockFactory_2(21);
                    BeanDefinition beanDefinition_26 = new BeanDefinition(qualifier_6, ClassReference.of(ConfigValidator.class), null, origBinding_21, BeanKind.Singleton);
                    builder_5.addDefinition(new SingleDefinition(beanDefinition_26));
                    */

                    Function3 origBinding_22 = new BlockFactory_2(23);
                    BeanDefinition beanDefinition_27 = new BeanDefinition(qualifier_6, ClassReference.of(AppCheckRepository.class), null, origBinding_22, BeanKind.Singleton);
                    Formatter.addSingle(beanDefinition_27, builder_5);
                    return kotlin_UnitVal;
                }
                // Narrows an Outcome to SuccessOutcome. Any other outcome, and a null argument,
                // yields null because instanceof is false.
                /* Not built: the types it names are not in this app.
                case 14: {
                    Outcome outcome = (Outcome)outer;
                    return outcome instanceof SuccessOutcome ? (SuccessOutcome)outcome : null;
                }
                */
                // Formats a map entry as "key : value". For example, key "ids" with value new
                // Object[]{1, 2} gives "ids : [1, 2]". A null value gives "key : null". Primitive
                // arrays such as int[] are not Object[], so they print their default toString. A
                // key that is not a String throws ClassCastException.
                case 15: {
                    Map.Entry it = (Map.Entry)outer;
                    String key = (String)it.getKey();
                    Object value = it.getValue();
                    Object value_2 = value;
                    if (value instanceof Object[]) {
                        String arrayStr = Arrays.toString((Object[])value);
                        arrayStr.getClass();
                        value_2 = arrayStr;
                    }
                    return key + " : " + value_2;
                }
                // The root module: twenty-two Singleton bindings, then eight included modules. The
                // calls to getClass() on arguments in this and later cases only force a
                // NullPointerException on a null argument.
                case 16: {
                    ModuleBuilder moduleBuilder = (ModuleBuilder)outer;
                    moduleBuilder.getClass();
                    Function3 lazyDef = new BlockFactory_3(20);
                    Qualifier qualifier_7 = Qualifiers.DEFAULT;
                    BeanDefinition beanDefinition_28 = new BeanDefinition(qualifier_7, ClassReference.of(LinkRepositoryProvider.class), null, lazyDef, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_28));
                    /* Not built: the types it names are not in this app.

                    Function3 lazyDef_2 = new BlockFactory_3(12);
                    BeanDefinition beanDefinition_29 = new BeanDefinition(qualifier_7, ClassReference.of(SecureStorage.class), null, lazyDef_2, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_29));

                    Function3 lazyDef_3 = new BlockFactory_3(15);
                    BeanDefinition beanDefinition_30 = new BeanDefinition(qualifier_7, ClassReference.of(NetworkMonitor.class), null, lazyDef_3, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_30));

                    Function3 lazyDef_4 = new BlockFactory_3(16);
                    BeanDefinition beanDefinition_31 = new BeanDefinition(qualifier_7, ClassReference.of(ScreenTracker.class), null, lazyDef_4, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_31));

                    */
                    Function3 lazyDef_5 = new BlockFactory_3(17);
                    BeanDefinition beanDefinition_32 = new BeanDefinition(qualifier_7, ClassReference.of(ReportDeviceProvider.class), null, lazyDef_5, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_32));

                    Function3 lazyDef_6 = new BlockFactory_3(18);
                    BeanDefinition beanDefinition_33 = new BeanDefinition(qualifier_7, ClassReference.of(PreferencesProvider.class), null, lazyDef_6, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_33));

                    Function3 lazyDef_7 = new BlockFactory_3(19);
                    BeanDefinition beanDefinition_34 = new BeanDefinition(qualifier_7, ClassReference.of(PdfQueryService.class), null, lazyDef_7, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_34));

                    /* Not built: the types it names are not in this app.
                    Function3 lazyDef_8 = new BlockFactory_3(21);
                    BeanDefinition beanDefinition_35 = new BeanDefinition(qualifier_7, ClassReference.of(DownloadManager.class), null, lazyDef_8, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_35));

                    Function3 lazyDef_9 = new BlockFactory_3(22);
                    BeanDefinition beanDefinition_36 = new BeanDefinition(qualifier_7, ClassReference.of(FileCache.class), null, lazyDef_9, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_36));

                    Function3 lazyDef_10 = new BlockFactory_3(23);
                    BeanDefinition beanDefinition_37 = new BeanDefinition(qualifier_7, ClassReference.of(ImageLoader.class), null, lazyDef_10, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_37));

                    Function3 lazyDef_11 = new BlockFactory_3(24);
                    BeanDefinition beanDefinition_38 = new BeanDefinition(qualifier_7, ClassReference.of(CacheCleaner.class), null, lazyDef_11, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_38));

                    Function3 lazyDef_12 = new BlockFactory_3(25);
                    BeanDefinition beanDefinition_39 = new BeanDefinition(qualifier_7, ClassReference.of(ClockTwo.class), null, lazyDef_12, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_39));

                    Function3 lazyDef_13 = new BlockFactory_3(26);
                    BeanDefinition beanDefinition_40 = new BeanDefinition(qualifier_7, ClassReference.of(ValidatorStore.class), null, lazyDef_13, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_40));

                    */
                    Function3 lazyDef_14 = new BlockFactory_3(27);
                    BeanDefinition beanDefinition_41 = new BeanDefinition(qualifier_7, ClassReference.of(AppInitializer.class), null, lazyDef_14, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_41));
                    // What the start reads besides AppInitializer: the pieces it and App's lazies are built from.
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.of(Initializers.class), null, new BlockFactory_3(30), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.of(StateHolder.class), null, new BlockFactory_3(31), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.of(LoggerStateHolder.class), null, new BlockFactory_3(32), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.of(AppStateSource.class), null, new BlockFactory_3(33), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.of(AppComponents.class), null, new BlockFactory_3(34), Kind.Singleton), moduleBuilder);
                    /* Not built: the types it names are not in this app.

                    Function3 lazyDef_15 = new BlockFactory_3(28);
                    BeanDefinition beanDefinition_42 = new BeanDefinition(qualifier_7, ClassReference.of(ErrorHandler2.class), null, lazyDef_15, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_42));
                    Function3 lazyDef_16 = new BlockFactory_3(29);
                    BeanDefinition beanDefinition_43 = new BeanDefinition(qualifier_7, ClassReference.of(ConnectionState.class), null, lazyDef_16, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_43));
                    */
                    // These two bindings use BlockFactory_4 while those around them use
                    // BlockFactory_3. The numbers belong to that class, not to BlockFactory_3's
                    // numbering.
                    Function2 lazyDef_17 = new BlockFactory_4(0);
                    BeanDefinition beanDefinition_44 = new BeanDefinition(qualifier_7, ClassReference.of(DomainBanChecker.class), null, lazyDef_17, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_44));
                    /* Not built: the types it names are not in this app.
                    Function3 lazyDef_18 = new BlockFactory_4(1);
                    BeanDefinition beanDefinition_45 = new BeanDefinition(qualifier_7, ClassReference.of(SessionTimer.class), null, lazyDef_18, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_45));

                    Function3 lazyDef_19 = new BlockFactory_3(10);
                    BeanDefinition beanDefinition_46 = new BeanDefinition(qualifier_7, ClassReference.of(AnalyticsA.class), null, lazyDef_19, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_46));

                    Function3 lazyDef_20 = new BlockFactory_3(11);
                    BeanDefinition beanDefinition_47 = new BeanDefinition(qualifier_7, ClassReference.of(AnalyticsB.class), null, lazyDef_20, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_47));

                    */
                    Function3 lazyDef_21 = new BlockFactory_3(13);
                    BeanDefinition beanDefinition_48 = new BeanDefinition(qualifier_7, ClassReference.of(ConfigStore.class), null, lazyDef_21, BeanKind.Singleton);
                    moduleBuilder.addDefinition(new SingleDefinition(beanDefinition_48));

                    Function3 lazyDef_22 = new BlockFactory_3(14);
                    BeanDefinition beanDefinition_49 = new BeanDefinition(qualifier_7, ClassReference.of(ConfigParser.class), null, lazyDef_22, BeanKind.Singleton);
                    // The last Singleton is added through Formatter.addSingle rather than
                    // addDefinition, after the twenty-one above.
                    Formatter.addSingle(beanDefinition_49, moduleBuilder);

                    // Appended to includes in this order, after any modules already listed there.
                    ModuleBuilder[] moduleBuilderArr = new ModuleBuilder[] {
                        /* Not built: the types it names are not in this app.
                        CoreModule.MODULE,
                        NetworkModule.MODULE,
                        StorageModule.MODULE,
                        PushModule.MODULE,
                        DomainModule.MODULE,
                        ConfigModule.MODULE,
                        */
                        UiModule.MODULE,
                        FunctionHolder.REGISTRY,
                    };
                    CollectionsKt.addAll(moduleBuilder.includes, moduleBuilderArr);
                    WebScreenModule.register(moduleBuilder);
                    return kotlin_UnitVal;
                }
                // The CorruptionException is handed to DataStoreFactoryImpl, and its result is
                // returned unchanged.
                /* Not built: the types it names are not in this app.
                case 17: {
                    return DataStoreFactoryImpl.createErrorHandler((CorruptionException)outer);
                }
                */
                // Thirty-one Factory bindings built from BlockFactory_4 and BlockFactory_5, then
                // six included modules.
                case 18: {
                    ModuleBuilder builder_6 = (ModuleBuilder)outer;
                    /* Not built: the types it names are not in this app.
                    Function3 factoryBinding = new BlockFactory_4(20);
                    */
                    Qualifier qualifier_8 = Qualifiers.DEFAULT;
                    /* Not built: the types it names are not in this app.
                    BeanDefinition beanDefinition_50 = new BeanDefinition(qualifier_8, ClassReference.of(Mutex.class), null, factoryBinding, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_50));

                    Function3 factoryBinding_2 = new BlockFactory_4(12);
                    BeanDefinition beanDefinition_51 = new BeanDefinition(qualifier_8, ClassReference.of(ResultStore.class), null, factoryBinding_2, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_51));

                    */
                    Function2 factoryBinding_3 = new BlockFactory_4(24);
                    BeanDefinition beanDefinition_52 = new BeanDefinition(qualifier_8, ClassReference.of(NetworkHolder.class), null, factoryBinding_3, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_52));

                    /* Not built: the types it names are not in this app.
                    Function3 factoryBinding_4 = new BlockFactory_4(26);
                    BeanDefinition beanDefinition_53 = new BeanDefinition(qualifier_8, ClassReference.of(ClockProvider.class), null, factoryBinding_4, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_53));

                    Function3 factoryBinding_5 = new BlockFactory_4(27);
                    BeanDefinition beanDefinition_54 = new BeanDefinition(qualifier_8, ClassReference.of(CryptoWrapper.class), null, factoryBinding_5, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_54));

                    Function3 factoryBinding_6 = new BlockFactory_4(28);
                    BeanDefinition beanDefinition_55 = new BeanDefinition(qualifier_8, ClassReference.of(DeviceInfoStore.class), null, factoryBinding_6, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_55));

                    Function3 factoryBinding_7 = new BlockFactory_4(29);
                    BeanDefinition beanDefinition_56 = new BeanDefinition(qualifier_8, ClassReference.of(ApiKeyStore.class), null, factoryBinding_7, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_56));

                    Function3 factoryBinding_8 = new BlockFactory_5(0);
                    BeanDefinition beanDefinition_57 = new BeanDefinition(qualifier_8, ClassReference.of(DomainList.class), null, factoryBinding_8, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_57));

                    Function3 factoryBinding_9 = new BlockFactory_5(2);
                    BeanDefinition beanDefinition_58 = new BeanDefinition(qualifier_8, ClassReference.of(UserDataStore.class), null, factoryBinding_9, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_58));

                    Function3 factoryBinding_10 = new BlockFactory_5(3);
                    BeanDefinition beanDefinition_59 = new BeanDefinition(qualifier_8, ClassReference.of(LogBuffer.class), null, factoryBinding_10, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_59));

                    Function3 factoryBinding_11 = new BlockFactory_5(1);
                    BeanDefinition beanDefinition_60 = new BeanDefinition(qualifier_8, ClassReference.of(AppBootstrap.class), null, factoryBinding_11, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_60));

                    Function3 factoryBinding_12 = new BlockFactory_5(4);
                    BeanDefinition beanDefinition_61 = new BeanDefinition(qualifier_8, ClassReference.of(StartupTracker.class), null, factoryBinding_12, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_61));

                    Function3 factoryBinding_13 = new BlockFactory_5(5);
                    BeanDefinition beanDefinition_62 = new BeanDefinition(qualifier_8, ClassReference.of(Telemetry.class), null, factoryBinding_13, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_62));

                    */
                    Function3 factoryBinding_14 = new BlockFactory_5(6);
                    BeanDefinition beanDefinition_63 = new BeanDefinition(qualifier_8, ClassReference.of(PushSender.class), null, factoryBinding_14, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_63));

                    /* Not built: the types it names are not in this app.
                    Function3 factoryBinding_15 = new BlockFactory_5(7);
                    BeanDefinition beanDefinition_64 = new BeanDefinition(qualifier_8, ClassReference.of(EventSender.class), null, factoryBinding_15, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_64));

                    Function3 factoryBinding_16 = new BlockFactory_5(8);
                    BeanDefinition beanDefinition_65 = new BeanDefinition(qualifier_8, ClassReference.of(DeviceInfoProvider.class), null, factoryBinding_16, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_65));

                    Function3 factoryBinding_17 = new BlockFactory_5(9);
                    BeanDefinition beanDefinition_66 = new BeanDefinition(qualifier_8, ClassReference.of(SettingsStore.class), null, factoryBinding_17, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_66));

                    */
                    Function3 factoryBinding_18 = new BlockFactory_5(10);
                    BeanDefinition beanDefinition_67 = new BeanDefinition(qualifier_8, ClassReference.of(FlagSender.class), null, factoryBinding_18, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_67));

                    Function2 factoryBinding_19 = new BlockFactory_4(10);
                    BeanDefinition beanDefinition_68 = new BeanDefinition(qualifier_8, ClassReference.of(NotificationChecker.class), null, factoryBinding_19, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_68));

                    Function2 factoryBinding_20 = new BlockFactory_4(11);
                    BeanDefinition beanDefinition_69 = new BeanDefinition(qualifier_8, ClassReference.of(AppConfigLinkResolver.class), null, factoryBinding_20, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_69));

                    Function2 factoryBinding_21 = new BlockFactory_4(13);
                    BeanDefinition beanDefinition_70 = new BeanDefinition(qualifier_8, ClassReference.of(IntentLinkHandler.class), null, factoryBinding_21, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_70));

                    Function2 factoryBinding_22 = new BlockFactory_4(14);
                    BeanDefinition beanDefinition_71 = new BeanDefinition(qualifier_8, ClassReference.of(TokenDomainUpdater.class), null, factoryBinding_22, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_71));

                    /* Not built: the types it names are not in this app.
                    Function3 factoryBinding_23 = new BlockFactory_4(15);
                    BeanDefinition beanDefinition_72 = new BeanDefinition(qualifier_8, ClassReference.of(PreGameValidator.class), null, factoryBinding_23, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_72));

                    */
                    Function2 factoryBinding_24 = new BlockFactory_4(16);
                    BeanDefinition beanDefinition_73 = new BeanDefinition(qualifier_8, ClassReference.of(CompatibilityChecker.class), null, factoryBinding_24, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_73));

                    Function2 factoryBinding_25 = new BlockFactory_4(17);
                    BeanDefinition beanDefinition_74 = new BeanDefinition(qualifier_8, ClassReference.of(PushStatusReporter.class), null, factoryBinding_25, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_74));

                    Function2 factoryBinding_26 = new BlockFactory_4(18);
                    BeanDefinition beanDefinition_75 = new BeanDefinition(qualifier_8, ClassReference.of(PdfFileManager.class), null, factoryBinding_26, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_75));

                    Function2 factoryBinding_27 = new BlockFactory_4(19);
                    BeanDefinition beanDefinition_76 = new BeanDefinition(qualifier_8, ClassReference.of(AppLaunchTracker.class), null, factoryBinding_27, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_76));

                    Function2 factoryBinding_28 = new BlockFactory_4(21);
                    BeanDefinition beanDefinition_77 = new BeanDefinition(qualifier_8, ClassReference.of(PdfStorage.class), null, factoryBinding_28, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_77));

                    Function2 factoryBinding_29 = new BlockFactory_4(22);
                    BeanDefinition beanDefinition_78 = new BeanDefinition(qualifier_8, ClassReference.of(PdfSource.class), null, factoryBinding_29, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_78));

                    Function2 factoryBinding_30 = new BlockFactory_4(23);
                    BeanDefinition beanDefinition_79 = new BeanDefinition(qualifier_8, ClassReference.of(PdfCleaner.class), null, factoryBinding_30, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_79));

                    Function2 factoryBinding_31 = new BlockFactory_4(25);
                    BeanDefinition beanDefinition_80 = new BeanDefinition(qualifier_8, ClassReference.of(AllDomainsFailedReporter.class), null, factoryBinding_31, BeanKind.Factory);
                    builder_6.addDefinition(new FactoryDefinition(beanDefinition_80));

                    /* Not built: the types it names are not in this app.
                    // Appended to includes in this order, after the definitions registered above.
                    ModuleBuilder[] moduleBuilderArr_2 = new ModuleBuilder[] {
                        AppModule.MODULE,
                        DataModule.MODULE,
                        SettingsModule.MODULE,
                        AnalyticsModule.MODULE,
                        FeatureModule.MODULE,
                        StartupModule.MODULE,
                    };

                    CollectionsKt.addAll(builder_6.includes, moduleBuilderArr_2);
                    */
                    return kotlin_UnitVal;
                }
                // Accepts any argument, null included, and always answers true.
                case 19: {
                    return true;
                }
                // Answers true for any non-null argument. A null argument throws
                // NullPointerException from getClass() instead.
                case 20: {
                    outer.getClass();
                    return true;
                }
                // A null response throws NullPointerException rather than producing a null status.
                case 21: {
                    BaseCommunicationResponse response = (BaseCommunicationResponse)outer;
                    response.getClass();
                    return response.getStatus();
                }
                case 22: {
                    BannedDomainResponseDTO response = (BannedDomainResponseDTO)outer;
                    response.getClass();
                    return response.getStatus();
                }
                // Returns the same response object after the null check, without copying it.
                case 23: {
                    BannedDomainResponseDTO response = (BannedDomainResponseDTO)outer;
                    response.getClass();
                    return response;
                }
                // Three Factory bindings under the default qualifier, from BlockFactory_5 numbers
                // 13 to 15.
                case 24: {
                    ModuleBuilder module = (ModuleBuilder)outer;
                    module.getClass();
                    /* Not built: the types it names are not in this app.
                    Function3 factoryBinding_32 = new BlockFactory_5(13);
                    */
                    Qualifier qualifier_9 = Qualifiers.DEFAULT;
                    /* Not built: the types it names are not in this app.
                    BeanDefinition beanDefinition_81 = new BeanDefinition(qualifier_9, ClassReference.of(SettingsRepo.class), null, factoryBinding_32, BeanKind.Factory);
                    module.addDefinition(new FactoryDefinition(beanDefinition_81));

                    Function3 factoryBinding_33 = new BlockFactory_5(14);
                    BeanDefinition beanDefinition_82 = new BeanDefinition(qualifier_9, ClassReference.of(ConfigFactory.class), null, factoryBinding_33, BeanKind.Factory);
                    module.addDefinition(new FactoryDefinition(beanDefinition_82));
                    */

                    Function3 factoryBinding_34 = new BlockFactory_5(15);
                    BeanDefinition beanDefinition_83 = new BeanDefinition(qualifier_9, ClassReference.of(ProviderHolder.class), null, factoryBinding_34, BeanKind.Factory);
                    module.addDefinition(new FactoryDefinition(beanDefinition_83));
                    return kotlin_UnitVal;
                }
                // The ErrorViewModel definition is added to the module first. That same def object
                // is then passed to ModuleLambda for Scopes.launch. ErrorStore is registered
                // afterwards as a Singleton.
                case 25: {
                    ModuleBuilder module = (ModuleBuilder)outer;
                    Function3 error = new BlockFactory_6(3);
                    Qualifier qualifier_10 = Qualifiers.DEFAULT;
                    BeanDefinition beanDefinition_84 = new BeanDefinition(qualifier_10, ClassReference.of(ErrorViewModel.class), null, error, BeanKind.Factory);
                    FactoryDefinition def = new FactoryDefinition(beanDefinition_84);
                    module.addDefinition(def);
                    Scopes.launch(new ModuleLambda(module, def), null);

                    Function3 error_2 = new BlockFactory_5(12);
                    Formatter.addSingle(new BeanDefinition(qualifier_10, ClassReference.of(ErrorStore.class), null, error_2, BeanKind.Singleton), module);
                    return kotlin_UnitVal;
                }
                // The canonical path makes different spellings of one file give the same key
                // string. For example, "/data/a/../b/f" and "/data/b/f" both become "/data/b/f".
                // getCanonicalFile can throw IOException, which reaches the caller unwrapped.
                /* Not built: the types it names are not in this app.
                case 26: {
                    String pathStr = ((File)outer).getCanonicalFile().getAbsolutePath();
                    pathStr.getClass();
                    return new SharedCounterLock(pathStr);
                }
                */
                // The CorruptionException is logged at warn level under the "FirebaseSessions" tag
                // and not raised. The caller gets Mutex.DEFAULT back instead.
                /* Not built: the types it names are not in this app.
                case 27: {
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", (CorruptionException)outer);
                    return Mutex.DEFAULT;
                }
                */
                // ApiEndpointsConfig and FirstGroupApi use only the default qualifier.
                // GroupDataSource also carries the named qualifier "group_data_source" in the
                // third slot, where the others pass null.
                /* Not built: the types it names are not in this app.
                case 28: {
                    ModuleBuilder moduleBuilder_2 = (ModuleBuilder)outer;
                    moduleBuilder_2.getClass();
                    Function3 def1 = new BlockFactory_5(16);
                    Qualifier localQual = Qualifiers.DEFAULT;
                    BeanDefinition beanDef = new BeanDefinition(localQual, ClassReference.of(ApiEndpointsConfig.class), null, def1, BeanKind.Singleton);
                    moduleBuilder_2.addDefinition(new SingleDefinition(beanDef));

                    Function3 def2 = new BlockFactory_5(17);
                    BeanDefinition beanDef2 = new BeanDefinition(localQual, ClassReference.of(FirstGroupApi.class), null, def2, BeanKind.Singleton);
                    moduleBuilder_2.addDefinition(new SingleDefinition(beanDef2));

                    Qualifier groupQual = new Qualifier("group_data_source");
                    Function3 def3 = new BlockFactory_5(18);
                    BeanDefinition beanDef3 = new BeanDefinition(localQual, ClassReference.of(GroupDataSource.class), groupQual, def3, BeanKind.Singleton);
                    SingleDefinition singleDef = new SingleDefinition(beanDef3);
                    moduleBuilder_2.addDefinition(singleDef);
                    // The same SingleDefinition object that was just added is passed on, together
                    // with these five classes.
                    Scanner.register(new ModuleLambda(moduleBuilder_2, singleDef),
                            new KClass[]{ClassReference.of(CommonRepo.class),
                                    ClassReference.of(DeviceRepo.class),
                                    ClassReference.of(RemoteConfigService.class),
                                    ClassReference.of(NetworkRepo.class),
                                    ClassReference.of(ReportSender.class)});
                    return kotlin_UnitVal;
                }
                */
                // Reached by every tag not listed above. It builds a CheckResponseDTO with true
                // and an empty string, and copies the three URL and domain fields from the
                // response.
                /* Not built: the types it names are not in this app.
                default: {
                    FirstGroupCheckResponse data = (FirstGroupCheckResponse)outer;
                    data.getClass();
                    return new CheckResponseDTO(true, "", data.getSmenUrl(), data.getYsUrl(), data.getYsDomains());
                }
                */
                default:
                    throw new IllegalStateException("DispatchLambda tag " + this.tag);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original throwable is thrown. Callers
        // write "throw rethrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
