/*
 * Creates and updates ComponentStateImpl objects that carry a UnaryFunction. createState puts the
 * callback into a new state. applyState overwrites it and, when the owner is active, rebinds it on
 * the node that UriUtils.find returns. Two factories are equal only when they hold the very same
 * callback object.
 */
package unnamed;

final class StateFactory extends BaseStateFactory {
  public final UnaryFunction callback;

  public StateFactory(UnaryFunction callback) {
    this.callback = callback;
  }

  @Override
  public final ComponentState createState() {
    ComponentStateImpl result = new ComponentStateImpl();
    result.callback = callback;
    return result;
  }

  @Override
  public final void applyState(ComponentState untypedState) {
    ComponentStateImpl state = ((ComponentStateImpl) untypedState);
    // The callback is stored before the active check, so an inactive state still keeps the latest
    // one.
    UnaryFunction callback = state.callback = this.callback;
    if (state.owner.active) {
      Node pipelineNode = UriUtils.find(state, 2).target;
      // If UriUtils.find(state, 2) has no target, nothing is rebound.
      if (pipelineNode != null) {
        pipelineNode.bindCallback(callback, true);
      }
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof StateFactory)) return false;
    return callback == ((StateFactory) other).callback;
  }

  @Override
  public int hashCode() {
    return callback.hashCode();
  }
}
