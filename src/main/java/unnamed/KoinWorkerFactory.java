/*
 * A WorkManager factory that asks the started Koin container's root scope for a ListenableWorker
 * qualified by the worker class name, passing the WorkerParameters through a ValueProvider.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

public final class KoinWorkerFactory extends WorkerFactory {
   @Override
   public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
      KoinContainer koin = Core.koin;
      if (koin != null) {
         return (ListenableWorker)koin.scopeRegistry.rootScope.get(ClassReference.toKClass(ListenableWorker.class), new NamedQualifier(workerClassName), new ValueProvider(18, workerParameters));
      }
      // If the container has not been started, checkState reports it, and null is returned when
      // that call comes back.
      Checks.checkState("KoinApplication has not been started");
      return null;
   }
}
