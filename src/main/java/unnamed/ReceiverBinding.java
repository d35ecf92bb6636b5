/*
 * Passes its one Receiver to the callback when attached, and passes null when detached.
 */
package unnamed;

public final class ReceiverBinding extends ComponentState {
  /**
   * Not final, so onAttach and onDetach always call whatever callback is set at that moment.
   */
  public ReceiverCallback callback;
  public final Receiver receiver;

  public ReceiverBinding(ReceiverCallback fn) {
    callback = fn;
    receiver = new Receiver(8, this);
  }

  @Override
  public void onAttach() {
    callback.invoke(receiver);
  }

  @Override
  public void onDetach() {
    callback.invoke(null);
  }
}
