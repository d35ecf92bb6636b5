package unnamed;

import android.os.Build;

import com.example.data.models.AnalyticsDataRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call builds a request object and hands it to httpClient together with the domain list.
 */
public final class AnalyticsApi implements AnalyticsApiContract {
  public final SessionRepository sessionRepository;
  public final JsonCodec jsonParser;
  public final ConfigParser installStore;
  public final ConfigProvider configProvider;
  public final DomainBanChecker httpClient;

  public AnalyticsApi(
          final SessionRepository sessionRepository,
          final DomainBanChecker httpClient,
          final JsonCodec jsonParser,
          final ConfigProvider configProvider,
          final ConfigParser installStore
  ) {
    this.sessionRepository = sessionRepository;
    this.httpClient = httpClient;
    this.jsonParser = jsonParser;
    this.configProvider = configProvider;
    this.installStore = installStore;
  }

  @Override
  public final Object startSession(String applicationModule, String installToken, List<String> domains, ProcessReportContinuation data) {
    // applicationModule comes before installToken here, the reverse of checkUpdate and
    // getInstalled.
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, applicationModule, installToken,null, 3);
    Object result = this.httpClient.runOnDomains(request, domains, data);
    // The suspension marker is passed up unchanged so the caller can resume later; any other
    // result means done.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

  @Override
  public final Object checkUpdate(String applicationModule, String installToken, List<String> domains, UpdateCheckCallback callback) {
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, installToken, applicationModule,null,0);
    ModuleDispatcher getErrorMessage = new ModuleDispatcher(13);
    DispatchLambda i = new DispatchLambda(21);
    // Unlike startSession, whatever tryDomainsUntilAllBanned returns is passed straight back.
    return this.httpClient.tryDomainsUntilAllBanned(request, domains, "check", i,getErrorMessage, callback);
  }

  @Override
  public final HashMap<String, Object> buildParams(String referrer, String appUuid, String uuid, String postfix, Map<String, String> affData, String url) {
    // Null strings become empty, so these five keys are always present; referrer is sent under
    // both referrer and ref.
    HashMap<String, Object> params = new HashMap<>();
    params.put("referrer", referrer != null ? referrer : "");
    params.put("ref", referrer != null ? referrer : "");
    params.put("uuid", appUuid != null ? appUuid : "");
    params.put("appInstallUuid", uuid != null ? uuid : "");
    params.put("postfix", postfix != null ? postfix : "");
    if (affData != null) {
      // Each entry becomes its own key, e.g. {src=x} gives affdata[src]=x; null values are stored
      // as they are.
      for (Map.Entry<String, String> entry : affData.entrySet()) {
        params.put("affdata[" + entry.getKey() + "]", entry.getValue());
      }
    }
    if (url != null) {
      // url is left out entirely when null, unlike the fields above.
      params.put("url", url);
    }
    return params;
  }

  @Override
  public final Object initCustomer(String applicationModule, String installToken, String customerAdvertisingId, String advertisingId, AnalyticsEvent data, List<String> domains, InitCallback callback) {
    // Positional constructor: Build.BRAND and Build.MODEL come from the running device, the rest
    // from data and the arguments.
    AnalyticsDataRequest event = new AnalyticsDataRequest(
            false,
            data.name,
            data.label,
            data.value,
            data.count,
            "stub-temporary",
            Build.BRAND,
            data.timestamp,
            false,
            null,
            "",
            Build.MODEL,
            "stub-temporary",
            customerAdvertisingId,
            "",
            installToken,
            advertisingId,
            null, 131584, null
    );
    // The body is serialized first, so the call object carries a fixed string.
    final String requestBody = CollectorHelper.build(installStore, event, configProvider);
    UpdateApiCall request = new UpdateApiCall(this, installToken, applicationModule, requestBody, null, 1 );
    ModuleDispatcher getErrorMessage = new ModuleDispatcher(14);
    DispatchLambda i = new DispatchLambda(21);
    return this.httpClient.tryDomainsUntilAllBanned(request, domains, "initCustomer", i,getErrorMessage,callback);
  }

  @Override
  public final Object getInstalled(String applicationModule, String installToken, List<String> domains, InstalledCallback callback) {
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, installToken, applicationModule,null,2);
    ModuleDispatcher getErrorMessage = new ModuleDispatcher(15);
    DispatchLambda i = new DispatchLambda(21);
    return httpClient.tryDomainsUntilAllBanned(request, domains, "getInstalled", i, getErrorMessage, callback);
  }

  @Override
  public final Object requestUpdate(List<String> domains, String tag, String projectId, String trialExpiresAt, UpdaterCallback callback) {
    // tag, projectId and trialExpiresAt take the slots other calls fill with token, module and
    // body.
    UpdateApiCall request = new UpdateApiCall(this, tag, projectId, trialExpiresAt, null, 0);
    ModuleDispatcher getErrorMessage = new ModuleDispatcher(16);
    DispatchLambda i = new DispatchLambda(21);
    return this.httpClient.tryDomainsUntilAllBanned(request, domains, "updater", i,getErrorMessage,callback);
  }

  @Override
  public final Object sendBatch(String applicationModule, String installToken, String userId, List<String> domains, ArrayList<AnalyticsDataRequest> installer, String fcmToken, String timestamp, BatchCallback callback) {
    SendBatchCoroutine request = new SendBatchCoroutine(this, applicationModule, installToken, installer, fcmToken, timestamp, userId,null,1);
    DispatchLambda i = new DispatchLambda(22);
    DispatchLambda i1 = new DispatchLambda(23);
    // Batches go through submit rather than tryDomainsUntilAllBanned, so no operation name is
    // given.
    return this.httpClient.submit(request, domains, i, i1, callback);
  }

  @Override
  public final Object fetchConfig(String applicationModule, List<String> domains, String installToken, ConfigCallback callback) {
    // Same argument order as startSession; only the trailing number differs.
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, applicationModule, installToken,null,1);
    ModuleDispatcher getErrorMessage = new ModuleDispatcher(17);
    DispatchLambda i = new DispatchLambda(21);
    return this.httpClient.tryDomainsUntilAllBanned(request, domains, "get_config", i,getErrorMessage,callback);
  }
}
