package unnamed

/**
 * Two request kinds, chosen by variant. Variant 0 checks the application version. Variant 1
 * fetches with a query built from d, f and i. The base URL comes in through invoke and stays in
 * `url` until the request starts.
 */
class UpdateApiCall(
    val repository: AppRepositoryHolder,
    val applicationVersion: String,
    val appToken: String,
    val userToken: String,
    completion: Continuation?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2 {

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
        val completion = continuation as Continuation?
        return (create(baseUrl, completion) as UpdateApiCall).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val baseUrl = url as String?
        if (label != 0) {
            if (label == 1) {
                Results.throwOnFailure(outcome)
            } else {
                Checks.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
            // A resume at label 1 returns the call's result directly.
            return outcome
        }
        Results.throwOnFailure(outcome)
        val apiService = repository.apiService
        if (variant == 0) {
            val checkUrl = UrlUtils.addParam(baseUrl, "check-application-version")
            // An empty userToken is sent as null here. Variant 1 passes it unchanged.
            val token = userToken.ifEmpty { null }
            // Cleared before the call so the frame no longer refers to the base URL while
            // suspended.
            url = null
            label = 1
            outcome = apiService.checkUpdate(checkUrl, applicationVersion, appToken, token, this)
        } else {
            val params = arrayOfNulls<String>(3)
            val queryBuilder = repository.queryBuilder
            params[0] = queryBuilder.key("d")
            params[1] = queryBuilder.pair("f", appToken)
            params[2] = queryBuilder.pair("i", applicationVersion)
            // The three parts are joined by the query builder: "d" as a bare key, f with appToken
            // and i with applicationVersion. The result is then added to the base URL.
            val requestUrl = UrlUtils.addParam(baseUrl, QueryBuilder.join(queryBuilder, params))
            url = null
            label = 1
            outcome = apiService.fetch(requestUrl, userToken, this)
        }
        return outcome
    }
}
