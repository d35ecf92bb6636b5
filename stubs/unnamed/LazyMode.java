package unnamed;

/**
 * Stand-in for kotlin.LazyThreadSafetyMode under the name the decompiled files use.
 */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
