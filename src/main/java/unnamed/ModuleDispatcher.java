package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/* Not built: the types it names are not in this app.
import com.example.data.group1_api.models.FirstGroupAppConfigResponse;
import com.example.data.group1_api.models.FirstGroupBannedDomainResponse;
import com.example.data.group1_api.models.FirstGroupGetInstalledResponse;
import com.example.data.group1_api.models.FirstGroupInitCustomerResponse;
import com.example.data.group1_api.models.FirstGroupRemoteAppConfig;
import com.example.data.group1_api.models.FirstGroupUpdateInfo;
*/
import com.example.data.models.CheckResponseDTO;
import com.example.data.models.CommunicationResponse;
import com.example.data.models.UpdateInfoDTO;
import com.example.data.models.bannedDomains.BannedDomainResponseDTO;
import com.example.data.models.bannedDomains.BannedDomainsData;
import com.example.data.models.config.AppConfigResponse;
import com.example.data.models.config.RemoteAppConfig;
import com.example.general.data.local.funnel.FunnelActionEntity;
import com.example.general.data.local.funnel.FunnelLocalDataSourceImpl;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

/**
 * One function object whose behaviour is picked by opcode. Each case casts obj to a fixed type, so
 * passing the wrong type throws ClassCastException.
 */
public final class ModuleDispatcher implements UnaryFunction {
  public final int opcode;

  public ModuleDispatcher(int opcode) {
    this.opcode = opcode;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (opcode) {
        /* Not built: the types it names are not in this app.
        case 0:
            FirstGroupInitCustomerResponse it = (FirstGroupInitCustomerResponse) obj;
            // getClass() throws on a null argument before any field is read. The other getClass()
            // calls in this switch do the same.
            it.getClass();
            // A successful reply carries an empty message string and the token as its payload.
            return new CommunicationResponse(true, "", it.getCustomerToken());
        case 1:
            FirstGroupGetInstalledResponse it2 = (FirstGroupGetInstalledResponse) obj;
            it2.getClass();
            return new CommunicationResponse(true, "", it2.getDownloadUrl());
        case 2:
            FirstGroupUpdateInfo it3 = (FirstGroupUpdateInfo) obj;
            it3.getClass();
            return new UpdateInfoDTO(true, "", it3.getWarning(), it3.getVersion(), it3.getDescription(), it3.getNewVersionLink());
        case 3:
            FirstGroupAppConfigResponse it4 = (FirstGroupAppConfigResponse) obj;
            it4.getClass();
            FirstGroupRemoteAppConfig firstGroupRemoteAppConfig = it4.getRemoteConfig();
            // Arguments follow the RemoteAppConfig constructor order, so reordering either side
            // silently swaps fields. A null remote config throws on the first getter.
            return new RemoteAppConfig(firstGroupRemoteAppConfig.getImage(), firstGroupRemoteAppConfig.getDownloadCode(), firstGroupRemoteAppConfig.getDomains(), firstGroupRemoteAppConfig.getUpdaterDomains(), firstGroupRemoteAppConfig.getParams(), firstGroupRemoteAppConfig.getRef(), firstGroupRemoteAppConfig.getUuid(), firstGroupRemoteAppConfig.getAffData(), firstGroupRemoteAppConfig.getSalt(), firstGroupRemoteAppConfig.getAppInstallUuid(), firstGroupRemoteAppConfig.getPostfix(), firstGroupRemoteAppConfig.getLink());
        case 4:
            FirstGroupBannedDomainResponse it5 = (FirstGroupBannedDomainResponse) obj;
            it5.getClass();
            return new BannedDomainResponseDTO(true, "", new BannedDomainsData(it5.getDomains(), it5.getUpdaterDomains()));
        case 5:
            return FunnelLocalDataSourceImpl.mapActionEntity((FunnelActionEntity) obj);
        */
        case 6: {
            ModuleBuilder module = (ModuleBuilder) obj;
            module.getClass();
            // Every type in this module is registered with Scope.Factory. Case 7 uses
            // Scope.Singleton.
            /* Not built: the types it names are not in this app.
            BeanDefinition beanDefinition = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(AppStorage.class), null, new FactoryLambda(22), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition));
            */
            BeanDefinition beanDefinition2 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(AppEventTracker.class), null, new FactoryLambda(24), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition2));
            BeanDefinition beanDefinition3 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(FunnelActionRemover.class), null, new FactoryLambda(26), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition3));
            /* Not built: the types it names are not in this app.
            BeanDefinition beanDefinition4 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(SessionStorage.class), null, new FactoryLambda(28), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition4));
            BeanDefinition beanDefinition5 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(AppDependencies.class), null, new ProviderLambda(0), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition5));
            BeanDefinition beanDefinition6 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(DeviceInfoProvider.class), null, new ProviderLambda(2), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition6));
            BeanDefinition beanDefinition7 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(NetworkClient.class), null, new ProviderLambda(4), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition7));
            */
            BeanDefinition beanDefinition8 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(UpdateVersionChecker.class), null, new ProviderLambda(5), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition8));
            /* Not built: the types it names are not in this app.
            BeanDefinition beanDefinition9 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(ConnectivityMonitor.class), null, new ProviderLambda(6), Scope.Factory);
            module.register(new FactoryWrapper(beanDefinition9));
            */
            return Unit.INSTANCE;
        }
        case 7: {
            ModuleBuilder module = (ModuleBuilder) obj;
            module.getClass();
            BeanDefinition beanDefinition10 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(FontService.class), null, new FactoryLambda(23), Scope.Singleton);
            module.register(new SingletonWrapper(beanDefinition10));
            BeanDefinition beanDefinition11 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(AppRepositoryHolder.class), null, new FactoryLambda(25), Scope.Singleton);
            module.register(new SingletonWrapper(beanDefinition11));
            BeanDefinition beanDefinition12 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(FunnelTracker.class), null, new FactoryLambda(27), Scope.Singleton);
            module.register(new SingletonWrapper(beanDefinition12));
            BeanDefinition beanDefinition13 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(FontRetryRunner.class), null, new FactoryLambda(29), Scope.Singleton);
            module.register(new SingletonWrapper(beanDefinition13));
            BeanDefinition beanDefinition14 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(FunnelParamsFlow.class), null, new ProviderLambda(1), Scope.Singleton);
            module.register(new SingletonWrapper(beanDefinition14));
            // This last singleton goes through Formatter.registerDefinition rather than register.
            /* Not built: the types it names are not in this app.
            Formatter.registerDefinition(new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(ScreenTracker.class), null, new ProviderLambda(3), Scope.Singleton), module);
            */
            return Unit.INSTANCE;
        }
        /* Not built: the types it names are not in this app.
        case 8:
            // The lock is held for the whole pass. Other threads cannot change the list while
            // listeners run.
            synchronized (ModuleRegistry.LOCK) {
                List listeners = ModuleRegistry.modules;
                // count is read once, before the loop. Listeners added during the pass are not
                // called in it. Removing an entry during the pass would make get(i) index past the
                // end.
                int count = ((Collection) ModuleRegistry.modules).size();
                for (int i = 0; i < count; i++) {
                    ((UnaryFunction) listeners.get(i)).invoke(obj);
                }
            }
            return Unit.INSTANCE;
        case 9:
            // Only the cast happens here. Nothing is registered, and a null argument passes
            // through.
            ConfigHolder $this$module3 = (ConfigHolder) obj;
            return Unit.INSTANCE;
        case 10:
            ElementRegistry $this$module4 = (ElementRegistry) obj;
            $this$module4.getClass();
            // Each JSON element name gets its own lazy provider. The initializer ids run 23 to 27,
            // one per name, in this order.
            ElementRegistry.register($this$module4, "JsonPrimitive", new LazyProvider(new LazyInitializer(23)));
            ElementRegistry.register($this$module4, "JsonNull", new LazyProvider(new LazyInitializer(24)));
            ElementRegistry.register($this$module4, "JsonLiteral", new LazyProvider(new LazyInitializer(25)));
            ElementRegistry.register($this$module4, "JsonObject", new LazyProvider(new LazyInitializer(26)));
            ElementRegistry.register($this$module4, "JsonArray", new LazyProvider(new LazyInitializer(27)));
            return Unit.INSTANCE;
        case 11:
            Map.Entry entry = (Map.Entry) obj;
            entry.getClass();
            String key = (String) entry.getKey();
            JsonValue value = (JsonValue) entry.getValue();
            StringBuilder sb = new StringBuilder();
            JsonEscaper.appendQuoted(key, sb);
            // The key is quoted and the value appended through toString. For example, key a gives
            // "a":<value>.
            return sb.append(':').append(value).toString();
        */
        case 12: {
            ModuleBuilder module = (ModuleBuilder) obj;
            module.getClass();
            /* Not built: the types it names are not in this app.
            BeanDefinition beanDefinition15 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(LegacyStorage.class), null, new ProviderLambda(7), Scope.Singleton);
            module.register(new SingletonWrapper(beanDefinition15));
            */
            Qualifier qualifier = new Qualifier("legacy_data_source");
            // The qualifier separates this LegacyDataSource binding from any unqualified one.
            BeanDefinition beanDefinition16 = new BeanDefinition(CoreQualifiers.rootQualifier, ClassReference.getOrCreateKotlinClass(LegacyDataSource.class), qualifier, new ProviderLambda(8), Scope.Singleton);
            SingletonWrapper singletonWrapper = new SingletonWrapper(beanDefinition16);
            module.register(singletonWrapper);
            kotlin.reflect.KClass[] classes = {ClassReference.getOrCreateKotlinClass(ApiService.class), ClassReference.getOrCreateKotlinClass(UpdateApi.class), ClassReference.getOrCreateKotlinClass(RemoteConfigService.class), ClassReference.getOrCreateKotlinClass(BannedDomainService.class), ClassReference.getOrCreateKotlinClass(ReportSender.class)};
            // The same wrapper instance registered above is handed to registerAll together with
            // the five classes.
            Registrar.registerAll(new RegistrationCallback(module, singletonWrapper), classes);
            return Unit.INSTANCE;
        }
        case 13: {
            CheckResponseDTO response = (CheckResponseDTO) obj;
            response.getClass();
            // Cases 13 to 16 return their argument unchanged once it is known to be non-null.
            return response;
        }
        case 14: {
            CommunicationResponse response = (CommunicationResponse) obj;
            response.getClass();
            return response;
        }
        case 15: {
            CommunicationResponse response = (CommunicationResponse) obj;
            response.getClass();
            return response;
        }
        case 16: {
            UpdateInfoDTO updateInfo = (UpdateInfoDTO) obj;
            updateInfo.getClass();
            return updateInfo;
        }
        case 17: {
            AppConfigResponse response = (AppConfigResponse) obj;
            response.getClass();
            // Returns only the data part of the config response.
            return response.getData();
        }
        /* Not built: the types it names are not in this app.
        case 18:
            NamedNode namedNode = (NamedNode) obj;
            namedNode.getClass();
            Node node = namedNode.parent;
            // Returns null when the parent is missing or is not a NamedNode.
            return node instanceof NamedNode ? (NamedNode) node : null;
        case 19:
            NamedNode namedNode2 = (NamedNode) obj;
            namedNode2.getClass();
            // For example, key a and value 1 give a=1.
            return namedNode2.key + "=" + namedNode2.value;
        case 20:
            Bracketed bracketed = (Bracketed) obj;
            // The head is written first, followed by ", ", then the tail elements. The last
            // argument is the closing character.
            return Formatter.joinWith(new StringBuilder("[").append(bracketed.head).append(", "), bracketed.tail, (char) ']');
        case 21:
            Map.Entry it12 = (Map.Entry) obj;
            it12.getClass();
            Object v = it12.getValue();
            // Byte arrays are listed element by element rather than as the array's identity
            // string. All other values use String.valueOf, so null prints as "null".
            String valueStr = v instanceof byte[] ? ByteArrayFormatter.joinBytes((byte[]) v, ", ", null, 56) : String.valueOf(it12.getValue());
            StringBuilder sb2 = new StringBuilder("  ");
            Key key2 = (Key) it12.getKey();
            // Produces an indented line of the form "  name = value".
            return sb2 + key2.name + " = " + valueStr;
        case 22:
            Source it13 = (Source) obj;
            it13.getClass();
            return new WrappedSource(Wrappers.wrap(it13));
        case 23:
            Source instance = (Source) obj;
            // Unlike case 22, there is no null check before wrapping.
            return new SourceWrapper(Wrappers.wrap(instance));
        */
        case 24:
            Context context = (Context) obj;
            context.getClass();
            if (context instanceof ContextWrapper) {
              // Unwraps a single level only. A Context that is not a ContextWrapper yields null.
              return ((ContextWrapper) context).getBaseContext();
            }
            return null;
        /* Not built: the types it names are not in this app.
        case 25:
            Handle handle = (Handle) obj;
            handle.getClass();
            Target target = handle.target;
            // A target counts only when its kind matches the owner's id. Otherwise the result is
            // null, the same as when no target is set.
            if (target != null && target.info.kind == handle.owner.id) {
                return target;
            }
            return null;
       case 26:
            Handle handle2 = (Handle) obj;
            handle2.getClass();
            Target target2 = handle2.target;
            if (target2 != null && target2.info.kind == handle2.owner.id) {
                return target2;
            }
            return null;
       case 27:
            Handle handle3 = (Handle) obj;
            handle3.getClass();
            return handle3.owner.id;
       case 28:
            Source obj2 = (Source) obj;
            obj2.getClass();
            // The argument is checked for null but otherwise ignored.
            return new Empty();
       default:
            // Every opcode not listed above, including negative ones, is treated as a Handle.
            Handle handle4 = (Handle) obj;
            handle4.getClass();
            return handle4.target;
        */
        default:
            throw new IllegalStateException("ModuleDispatcher opcode " + opcode);
    }
  }
}
