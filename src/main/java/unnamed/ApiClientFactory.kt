package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client of the backend calls: every request carries the app token, the app name, the
 * device id and the user agent. Each call names its full URL (a domain of the config and a path),
 * so the base URL is only Retrofit's required placeholder.
 */
object ApiClientFactory {
    fun create(appToken: String, appName: String, deviceId: String, userAgent: String, logging: Boolean): LegacyApi {
        // The header interceptor runs before the logging one, so logged requests show the added
        // headers; header() replaces any same-named header a call set.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("x-app-token-id", appToken)
                        .header("x-app-name", appName)
                        .header("x-device-id", deviceId)
                        .header("User-Agent", userAgent)
                        .build()
                )
            }
            .addInterceptor(ConditionalLoggingInterceptor(logging))
            .build()
        // Every call must pass an absolute URL; a relative one would resolve against this host and
        // fail.
        return Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LegacyApi::class.java)
    }
}
