/*
 * An abstract type that adds nothing to CoroutineUtils, so subclasses inherit its behaviour
 * unchanged.
 */
package unnamed;

public abstract class BaseState extends CoroutineUtils {
}
