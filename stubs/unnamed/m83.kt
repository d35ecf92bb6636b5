// Stand-in for kotlinx.coroutines' Flow.first under the short name SendReportLambda's copy uses.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object m83 {
    @JvmStatic
    suspend fun <T> w(flow: Flow<T>): T = flow.first()
}
