/*
 * Immutable wrapper around one non-null name; two instances are equal when their names are equal.
 */
package unnamed;

/**
 * This is a simple object-encapsulated name.
 */
public final class Encoding {

  public final String name;

  public Encoding(String name) {
    // A null name is reported through NullChecks, and then throw null raises a
    // NullPointerException.
    if (name == null) {
      NullChecks.reportNull("name is null");
      throw null;
    }
    this.name = name;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Encoding)) return false;
    return this.name.equals(((Encoding) other).name);
  }

  @Override
  public int hashCode() {
    // Equal names give equal hash codes, which keeps hashCode consistent with equals.
    return 1000003 ^ name.hashCode();
  }

  @Override
  public String toString() {
    return Formatter.join(new StringBuilder("Encoding{name=\""), name, "\"}");
  }
}
