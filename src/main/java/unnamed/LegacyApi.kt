package unnamed

import com.example.data.models.CheckResponseDTO
import com.example.data.models.CommunicationResponse
import com.example.data.models.UpdateInfoDTO
import com.example.data.models.bannedDomains.BannedDomainResponseDTO
import com.example.data.models.bannedDomains.BannedDomainsRequestDTO
import com.example.data.models.config.AppConfigResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The backend's HTTP calls (Retrofit). Every URL is a domain from the config followed by a path of
 * ApiEndpointsConfig; the app token and device id go as headers on every call.
 */
interface LegacyApi {
    @GET
    suspend fun getConfig(@Url url: String, @Query("hash") hash: String): Response<AppConfigResponse>

    @GET
    suspend fun check(@Url url: String, @Query("user_token") userToken: String): Response<CheckResponseDTO>

    @GET
    suspend fun getInstalled(@Url url: String, @Query("user_token") userToken: String): Response<CommunicationResponse>

    @POST
    suspend fun fetch(@Url url: String, @Body body: RequestBody): Response<CommunicationResponse>

    /**
     * With a null userToken, Retrofit leaves the user_token parameter out of the query.
     */
    @GET
    suspend fun checkUpdate(
        @Url url: String,
        @Query("i") applicationVersion: String,
        @Query("f") appToken: String,
        @Query("user_token") userToken: String?,
    ): Response<UpdateInfoDTO>

    @POST
    suspend fun sendError(@Url url: String, @Body body: RequestBody): Response<CommunicationResponse>

    /**
     * The request DTO is written by the Retrofit converter, unlike fetch and sendError, which take
     * a raw body.
     */
    @POST
    suspend fun reportBannedDomains(@Url url: String, @Body body: BannedDomainsRequestDTO): Response<BannedDomainResponseDTO>
}
