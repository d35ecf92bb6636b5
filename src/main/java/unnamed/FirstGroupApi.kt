package unnamed

import com.example.data.group1_api.models.FirstGroupAnalyticsDataRequest
import com.example.data.models.ApiEndpointsConfig
import com.example.data.group1_api.models.FirstGroupInitCustomerResponse
import com.example.data.models.UpdateInfoDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The first group backend's HTTP calls (Retrofit); each call names its full URL. */
interface FirstGroupApi {
    @POST
    suspend fun sendAnalytics(
        @Url url: String,
        @Query("f") analyticsPath: String,
        @Query("i") customerPath: String,
        @Body request: FirstGroupAnalyticsDataRequest,
    ): FirstGroupInitCustomerResponse

    /**
     * Returns Response, so a non-2xx status arrives as a value instead of throwing. A null token
     * leaves user_token out of the query.
     */
    @GET
    suspend fun check(
        @Url url: String,
        @Query("i") bundleId: String,
        @Query("f") domains: String,
        @Query("user_token") token: String?,
    ): Response<UpdateInfoDTO>
}

/** The first group backend: its calls and the paths they take. */
class ApiRepository(@JvmField val api: FirstGroupApi, @JvmField val config: ApiEndpointsConfig)
