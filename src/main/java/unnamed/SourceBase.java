/*
 * Base for sources that expose a Source, a timestamp and a listener setter; isEnabled returns
 * false unless a subclass overrides it.
 */
package unnamed;

public abstract class SourceBase {
  public static final int DEFAULT;

  static {
    DEFAULT = 0;
    // Reading Sources.DEFAULT makes Sources initialise whenever SourceBase does; the value itself
    // is discarded.
    Sources.DEFAULT.getClass();
  }

  public abstract Source getSource();

  public abstract long getTimestamp();

  @SuppressWarnings("SameReturnValue")
  public boolean isEnabled() {
    return false;
  }

  public abstract void setListener(Listener eventHandler);
}
