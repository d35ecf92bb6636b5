package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Two request kinds, chosen by variant. Variant 0 checks the application version. Variant 1
 * posts the body (initCustomer) with a query built from d, f and i. The base URL comes in through
 * invoke and stays in `url` until the request starts.
 */
class UpdateApiCall(
    val repository: AnalyticsApi,
    val applicationVersion: String,
    val appToken: String,
    val userToken: String,
    completion: Continuation?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    var url: Any? = null

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val call = UpdateApiCall(
            repository,
            applicationVersion,
            appToken,
            userToken,
            completion,
            if (variant == 0) 0 else 1
        )
        call.url = value
        return call
    }

    override fun invoke(s: Any?, continuation: Any?): Any? {
        val baseUrl = s as String?
        val completion: Continuation? = ContinuationAdapter.of(continuation as kotlin.coroutines.Continuation<*>?)
        return (create(baseUrl, completion) as UpdateApiCall).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = result.getOrThrow()
        val baseUrl = url as String?
        if (label != 0) {
            if (label == 1) {
                ResultKt.throwOnFailure(outcome)
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
            // A resume at label 1 returns the call's result directly.
            return outcome
        }
        ResultKt.throwOnFailure(outcome)
        val apiService = repository.apiService
        if (variant == 0) {
            val checkUrl = baseUrl + repository.configProvider.checkUpdatePath
            // An empty userToken is sent as null here. Variant 1 passes it unchanged.
            val token = userToken.ifEmpty { null }
            // Cleared before the call so the frame no longer refers to the base URL while
            // suspended.
            url = null
            label = 1
            outcome = suspend { apiService.checkUpdate(checkUrl, applicationVersion, appToken, token) }.startCoroutineUninterceptedOrReturn(this)
        } else {
            // The three parts are joined: "d" as a bare key, f with appToken and i with
            // applicationVersion. The result is then added to the initCustomer URL.
            val requestUrl = baseUrl + repository.configProvider.initCustomerPath + "?d&f=$appToken&i=$applicationVersion"
            url = null
            label = 1
            outcome = suspend { apiService.fetch(requestUrl, userToken.toRequestBody("application/json".toMediaType())) }.startCoroutineUninterceptedOrReturn(this)
        }
        return outcome
    }
}
