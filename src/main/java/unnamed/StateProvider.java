/*
 * Exposes a target state and whether it is supported.
 */
package unnamed;

public interface StateProvider {
    TargetState getTarget();

    boolean isSupported();
}
