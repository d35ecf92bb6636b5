/*
 * Holds one ResultBox reference, fixed at construction.
 */
package unnamed;

public final class ResultHolder {
  public final ResultBox holder;

  public ResultHolder(ResultBox holder) {
    this.holder = holder;
  }
}
