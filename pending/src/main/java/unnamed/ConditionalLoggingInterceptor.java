package unnamed;

import com.example.common.logger.Logger;

public final class ConditionalLoggingInterceptor implements RequestInterceptor {
   public final boolean enabled;
   public final BodyLoggingInterceptor loggingInterceptor;

   public ConditionalLoggingInterceptor(boolean enabled) {
      this.enabled = enabled;
      BodyLoggingInterceptor interceptor = new BodyLoggingInterceptor();
      interceptor.level = LogLevel.BODY;
      this.loggingInterceptor = interceptor;
   }

   @Override
   public HttpResponse intercept(InterceptorChain chain) {
      // Logs full bodies when enabled or when the global logger allows it; otherwise the request
      // passes through untouched.
      if (this.enabled || Logger.INSTANCE.loggingAllowed()) {
         return this.loggingInterceptor.intercept(chain);
      }
      return chain.proceed(chain.request);
   }
}
