/*
 * Names three kinds of change: none, an addition, and a removal.
 */
package unnamed;

public enum ChangeType {
    NO_OP,
    ADD,
    REMOVE
}
