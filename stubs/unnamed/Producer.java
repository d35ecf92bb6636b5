package unnamed;

/**
 * Stand-in for Kotlin's () -> R as the merged lambda classes name it, with invoke named execute.
 */
public interface Producer {
    Object execute();
}
