/*
 * Disposable that removes a view binding: dispose takes the attach-state listener off the view and
 * the observer out of the view's tagged listener collection, then returns Unit.
 */
package unnamed;

import android.view.View;

public final class ViewAttachCleanup extends LambdaBase implements Disposable {
  public final HostView view;
  public final AttachListener attachListener;
  public final Observer observer;

  public ViewAttachCleanup(HostView view, AttachListener attachListener, Observer observer) {
    super(0);
    this.view = view;
    this.attachListener = attachListener;
    this.observer = observer;
  }

  @Override
  public Object dispose() {
    AttachListener attachListener = this.attachListener;
    View view = this.view;
    view.removeOnAttachStateChangeListener(attachListener);
    // Both removals happen on every dispose call, even if the listener or observer was already
    // removed.
    ViewTags.get(view).listeners.remove(observer);
    return Unit.INSTANCE;
  }
}
