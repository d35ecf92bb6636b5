/*
 * Wraps the backend calls for session start, update checks, customer setup, install lookup, update
 * requests, batch sending and config fetching. Each network method builds a request object and
 * passes it, with the caller's domain list, to the DomainBanChecker stored in httpClient. Five of
 * these calls go through tryDomainsWithRetry with an operation name, a predicate that reads
 * getStatus and a mapper that shapes the result; startSession uses checkBannedDomains instead, and
 * sendBatch uses tryDomainsUntilAllBanned. The ConfigParser is used only to turn the initCustomer
 * payload into JSON, and buildParams builds a flat parameter map without any network call.
 */
package unnamed;

import android.os.Build;

import com.example.data.models.AnalyticsDataRequest;
import com.example.data.models.ApiEndpointsConfig;
import com.example.data.models.BannedDomainDTO;
import com.example.data.models.BaseCommunicationResponse;
import com.example.data.models.CheckResponseDTO;
import com.example.data.models.CommunicationResponse;
import com.example.data.models.UpdateInfoDTO;
import com.example.data.models.bannedDomains.BannedDomainResponseDTO;
import com.example.data.models.config.AppConfigResponse;
import com.example.data.models.config.RemoteAppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AnalyticsApi implements AnalyticsApiContract {
  public final LegacyApi apiService;
  /**
   * Used only by initCustomer, which calls its toJson to build the request body.
   */
  public final ConfigParser installStore;
  public final ApiEndpointsConfig configProvider;
  /**
   * Every method except buildParams hands its work to this object, so it controls how domains are
   * tried and how the result is produced.
   */
  public final DomainBanChecker httpClient;

  public AnalyticsApi(
          final LegacyApi apiService,
          final DomainBanChecker httpClient,
          final ApiEndpointsConfig configProvider,
          final ConfigParser installStore
  ) {
    this.apiService = apiService;
    this.httpClient = httpClient;
    this.configProvider = configProvider;
    this.installStore = installStore;
  }

  @Override
  public final Object startSession(String applicationModule, String installToken, List<String> domains, Continuation<? super kotlin.Unit> data) {
    // The last int tells ConfigSyncCoroutine which call to make. Here it is 3, with
    // applicationModule passed before installToken; checkUpdate and getInstalled pass these two in
    // the opposite order.
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, applicationModule, installToken, 3);
    Object result = this.httpClient.checkBannedDomains(request, domains, data);
    // The suspension marker is passed back unchanged so the coroutine can resume later. Any other
    // value is dropped and replaced with Unit, so callers never see what the check returned.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
  }

  @Override
  public final Object checkUpdate(String applicationModule, String installToken, List<String> domains, Continuation<? super CheckResponseDTO> callback) {
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, installToken, applicationModule, 0);
    // Despite its name, getErrorMessage only casts the response to CheckResponseDTO, while i reads
    // the status flag; both are given to tryDomainsWithRetry.
    kotlin.jvm.functions.Function1<Object, Object> getErrorMessage = it -> (CheckResponseDTO) it;
    kotlin.jvm.functions.Function1<Object, Boolean> i = it -> ((BaseCommunicationResponse) it).getStatus();
    // Unlike startSession, whatever tryDomainsWithRetry returns is passed straight back.
    return this.httpClient.tryDomainsWithRetry(request, domains, "check", i,getErrorMessage, (Continuation) callback);
  }

  @Override
  public final HashMap<String, Object> buildParams(String referrer, String appUuid, String uuid, String postfix, Map<String, String> affData, String url) {
    // Each of the five fixed keys is always present, because a null argument is stored as "". The
    // referrer goes under both "referrer" and "ref". For example, affData {"src":"x"} adds the key
    // "affdata[src]" with the value "x". Values in affData are copied as they are, even when null.
    // The "url" key is added only when url is not null.
    HashMap<String, Object> params = new HashMap<>();
    params.put("referrer", referrer != null ? referrer : "");
    params.put("ref", referrer != null ? referrer : "");
    params.put("uuid", appUuid != null ? appUuid : "");
    params.put("appInstallUuid", uuid != null ? uuid : "");
    params.put("postfix", postfix != null ? postfix : "");
    if (affData != null) {
      for (Map.Entry<String, String> entry : affData.entrySet()) {
        params.put("affdata[" + entry.getKey() + "]", entry.getValue());
      }
    }
    if (url != null) {
      params.put("url", url);
    }
    return params;
  }

  @Override
  public final Object initCustomer(String applicationModule, String installToken, String customerAdvertisingId, String advertisingId, AnalyticsEvent data, List<String> domains, Continuation<? super CommunicationResponse> callback) {
    // The constructor takes its arguments by position. Device fields come from the AnalyticsEvent
    // and from Build.BRAND and Build.MODEL. The "stub-temporary" strings, the empty strings, the
    // false flags and the nulls are fixed values sent on every call.
    AnalyticsDataRequest event = new AnalyticsDataRequest(
            false,
            data.getDeviceId(),
            data.getLocaleApp(),
            data.getDiagonalInches(),
            data.getAndroidApiVersion(),
            "stub-temporary",
            Build.BRAND,
            data.getDeviceUpTimeSeconds(),
            false,
            null,
            "",
            Build.MODEL,
            "stub-temporary",
            customerAdvertisingId,
            "",
            installToken,
            advertisingId,
            null
    );
    // The JSON is built before the request object, because UpdateApiCall takes the finished body
    // as its fourth argument, with kind 1.
    final String requestBody = installStore.toJson(event, null);
    UpdateApiCall request = new UpdateApiCall(this, installToken, applicationModule, requestBody, null, 1 );
    kotlin.jvm.functions.Function1<Object, Object> getErrorMessage = it -> (CommunicationResponse) it;
    kotlin.jvm.functions.Function1<Object, Boolean> i = it -> ((BaseCommunicationResponse) it).getStatus();
    return this.httpClient.tryDomainsWithRetry(request, domains, "initCustomer", i,getErrorMessage,(Continuation) callback);
  }

  @Override
  public final Object getInstalled(String applicationModule, String installToken, List<String> domains, Continuation<? super CommunicationResponse> callback) {
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, installToken, applicationModule, 2);
    kotlin.jvm.functions.Function1<Object, Object> getErrorMessage = it -> (CommunicationResponse) it;
    kotlin.jvm.functions.Function1<Object, Boolean> i = it -> ((BaseCommunicationResponse) it).getStatus();
    return httpClient.tryDomainsWithRetry(request, domains, "getInstalled", i, getErrorMessage, (Continuation) callback);
  }

  @Override
  public final Object requestUpdate(List<String> domains, String tag, String projectId, String trialExpiresAt, Continuation<? super UpdateInfoDTO> callback) {
    // UpdateApiCall is reused with kind 0. Here tag, projectId and trialExpiresAt sit in the
    // places where initCustomer puts installToken, applicationModule and the body.
    UpdateApiCall request = new UpdateApiCall(this, tag, projectId, trialExpiresAt, null, 0);
    kotlin.jvm.functions.Function1<Object, Object> getErrorMessage = it -> (UpdateInfoDTO) it;
    kotlin.jvm.functions.Function1<Object, Boolean> i = it -> ((BaseCommunicationResponse) it).getStatus();
    return this.httpClient.tryDomainsWithRetry(request, domains, "updater", i,getErrorMessage,(Continuation) callback);
  }

  @Override
  public final Object sendBatch(String applicationModule, String installToken, String userId, List<String> domains, List<BannedDomainDTO> installer, String fcmToken, String timestamp, Continuation<? super BannedDomainResponseDTO> callback) {
    SendBatchCoroutine request = new SendBatchCoroutine(this, applicationModule, installToken, installer, fcmToken, timestamp, userId);
    // The status is read through BannedDomainResponseDTO rather than BaseCommunicationResponse,
    // and i1 returns the response unchanged.
    kotlin.jvm.functions.Function1<Object, Boolean> i = it -> ((BannedDomainResponseDTO) it).getStatus();
    kotlin.jvm.functions.Function1<Object, Object> i1 = it -> (BannedDomainResponseDTO) it;
    // Batches go through tryDomainsUntilAllBanned rather than tryDomainsWithRetry, so no
    // operation name is given.
    return this.httpClient.tryDomainsUntilAllBanned(request, domains, i, i1, (Continuation) callback);
  }

  @Override
  public final Object fetchConfig(String applicationModule, List<String> domains, String installToken, Continuation<? super RemoteAppConfig> callback) {
    ConfigSyncCoroutine request = new ConfigSyncCoroutine(this, applicationModule, installToken, 1);
    // The mapper unwraps getData(), so the caller gets the RemoteAppConfig and not the
    // AppConfigResponse around it.
    kotlin.jvm.functions.Function1<Object, Object> getErrorMessage = it -> ((AppConfigResponse) it).getData();
    kotlin.jvm.functions.Function1<Object, Boolean> i = it -> ((BaseCommunicationResponse) it).getStatus();
    return this.httpClient.tryDomainsWithRetry(request, domains, "get_config", i,getErrorMessage,(Continuation) callback);
  }
}
