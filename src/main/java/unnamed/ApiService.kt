/*
 * Declares three suspending calls, each given the app token and the list of domains.
 */
package unnamed

import com.example.data.models.CheckResponseDTO
import com.example.data.models.CommunicationResponse

/** The backend's launch calls: check, getInstalled and initCustomer (register). */
interface ApiService {
    suspend fun check(appToken: String, userToken: String, domains: List<String>): CheckResponseDTO

    suspend fun fetchCommunication(appToken: String, userToken: String, domains: List<String>): CommunicationResponse

    /**
     * Sends uuid, ref and downloadCode together with the device facts in AnalyticsEvent.
     */
    suspend fun register(
        appToken: String,
        uuid: String,
        ref: String,
        downloadCode: String,
        deviceInfo: AnalyticsEvent,
        domains: List<String>,
    ): CommunicationResponse
}
