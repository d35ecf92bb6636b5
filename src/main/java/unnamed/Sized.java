package unnamed;

/**
 * A contract for any object that can report a count through size.
 */
public interface Sized {
   int size();
}
