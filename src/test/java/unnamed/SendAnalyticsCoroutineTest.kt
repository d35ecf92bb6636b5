/*
 * Sends one init-customer call through SendAnalyticsCoroutine, ApiRepository and a Retrofit
 * FirstGroupApi. It then checks the single request the backend recorded: its method, path and
 * query, and the JSON body's values in field order.
 */
package unnamed

import backend.LocalBackend
import com.example.general.data.ApiEndpointsConfigImpl
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The first group backend's init-customer call, sent to the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SendAnalyticsCoroutineTest {
    @After
    fun stopBackend() = LocalBackend.stop()

    @Test
    fun deviceFactsGoToTheInitCustomerPath() = runBlocking {
        LocalBackend.start()
        // Retrofit needs a base URL to build; the domain for the call is passed separately to
        // invoke.
        val api = Retrofit.Builder().baseUrl("https://localhost/").addConverterFactory(GsonConverterFactory.create()).build()
            .create(FirstGroupApi::class.java)
        val device = AnalyticsEvent(6.1, 35, 42L, "dev-1", "en", "en_US", null, "ad-1")
        SendAnalyticsCoroutine(ApiRepository(api, ApiEndpointsConfigImpl()), "tok", "inst-1", device, "sess-1", "x")
            .invoke("https://api1.index98.test:18443/")
        val hit = LocalBackend.received().single()
        // The token and install id go into the query as f and i.
        assertEquals("POST api/init-customer f=tok&i=inst-1", "${hit.method()} ${hit.path()} ${hit.query()}")
        val body = JsonParser.parseString(hit.body()).asJsonObject
        // The values come in this order, numbers as strings. The language en, the null field and
        // ad-1 are not among them.
        assertEquals(listOf("dev-1", "35", "42", "en_US", "6.1", "sess-1", "inst-1", "x"), body.entrySet().map { it.value.asString })
    }
}
