/*
 * A thread pool with exactly one worker, so tasks run one at a time in submission order from an
 * unbounded queue, and an idle worker exits after a minute. newTaskFor wraps submitted runnables
 * as OwnedFutureTask instances tied to this executor. close shuts the pool down and blocks until
 * termination, keeping the caller's interrupt status.
 */
package unnamed;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutor extends ThreadPoolExecutor implements AutoCloseable {
   public final ExecutorOwner owner;

   public SingleThreadExecutor(ExecutorOwner owner) {
      super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
      this.owner = owner;
      this.setThreadFactory(new WorkerThreadFactory());
      // The single core thread may time out after the one-minute keep-alive, and a new thread is
      // created on the next submission.
      this.allowCoreThreadTimeOut(true);
   }

   public void close() {
      // The common pool is never shut down by this method.
      if ((java.util.concurrent.ExecutorService)this != ForkJoinPool.commonPool()) {
         if (!this.isTerminated()) {
            boolean terminationInterrupted = false;
            this.shutdown();

            boolean terminated = false;
            // Waits in one-day slices until termination; the first interrupt escalates to
            // shutdownNow, and later ones only repeat the wait.
            while (!terminated) {
               try {
                  terminated = this.awaitTermination(1L, TimeUnit.DAYS);
               } catch (InterruptedException e) {
                  if (!terminationInterrupted) {
                     this.shutdownNow();
                     terminationInterrupted = true;
                  }
               }
            }

            // Restores the interrupt status that was swallowed while waiting, so the caller still
            // sees it.
            if (terminationInterrupted) {
               Thread.currentThread().interrupt();
            }
         }
      }

   }

   @Override
   public RunnableFuture newTaskFor(Runnable runnable, Object value) {
      return new OwnedFutureTask(this, runnable, value);
   }
}
