/*
 * Abstract counter over an object; the static increment reads getCount, then writes one more back
 * through setCount.
 */
package unnamed;

public abstract class AbstractCounter {
   public static void increment(AbstractCounter counter) {
      counter.setCount(counter.getCount() + 1);
   }

   public abstract Object getObject();

   public abstract void setCount(int count);

   public abstract int getCount();
}
