/*
 * Declares a suspending endpoint call that takes one string parameter and resumes with a
 * PingResult of String.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultFetcher {
    @Endpoint
    Object fetchValue(@Parameter String info, Continuation<? super PingResult<String>> continuation);
}
