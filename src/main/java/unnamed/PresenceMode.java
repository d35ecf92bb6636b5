/*
 * Enumerates present and absent, each in a required and an optional form.
 */
package unnamed;

public enum PresenceMode {
    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL
}
