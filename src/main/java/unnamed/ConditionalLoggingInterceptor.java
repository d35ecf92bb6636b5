/*
 * An OkHttp interceptor that logs full request and response bodies only when it was enabled at
 * construction or the shared Logger currently allows logging. Otherwise each call passes straight
 * down the chain without logging.
 */
package unnamed;

import com.example.common.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ConditionalLoggingInterceptor implements Interceptor {
   public final boolean enabled;
   public final HttpLoggingInterceptor loggingInterceptor;

   public ConditionalLoggingInterceptor(boolean enabled) {
      this.enabled = enabled;
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      this.loggingInterceptor = interceptor;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      // The Logger check runs on every request, so a change to its setting applies to later calls
      // without rebuilding the interceptor.
      if (this.enabled || Logger.INSTANCE.loggingAllowed()) {
         return this.loggingInterceptor.intercept(chain);
      }
      return chain.proceed(chain.request());
   }
}
