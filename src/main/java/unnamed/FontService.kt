package unnamed

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The tracking pixel: a GET of the full font.png URL built by [FontRetryRunner].
 */
interface FontService {
    @GET
    suspend fun fetch(@Url url: String): Response<ResponseBody>
}
