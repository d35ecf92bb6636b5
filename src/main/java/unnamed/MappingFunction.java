/*
 * Function whose kind decides how the argument is wrapped. On every call it disposes first, then
 * wraps the argument together with second: kinds 0 and 1 make a Dispatch carrying that kind, and
 * any other kind makes a Chain with flag 1.
 */
package unnamed;

public final class MappingFunction implements UnaryFunction {
  public final int kind;
  public final Disposable first;
  public final Disposable second;

  public MappingFunction(Disposable first, Disposable second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object invoke(Object request) {
    switch (kind) {
      case 0: {
        Request value = (Request) request;
        first.dispose();
        return new Dispatch(value, second, 0);
      }
      case 1: {
        Request value = (Request) request;
        first.dispose();
        return new Dispatch(value, second, 1);
      }
      default: {
        // Any kind other than 0 or 1 expects a StateHolder; passing a Request here throws
        // ClassCastException.
        StateHolder holder = (StateHolder) request;
        first.dispose();
        return new Chain(holder, second, 1);
      }
    }
  }
}
