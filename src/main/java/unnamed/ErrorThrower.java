/*
 * A Supplier whose get() never returns a value: for every kind, including ones outside 0 to 2, it
 * throws a KindedException built from the stored message and 0.
 */
package unnamed;

public final class ErrorThrower implements Supplier {
    public final int kind;
    public final String message;

    public ErrorThrower(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                throw new KindedException(this.message, 0);
            case 1:
                throw new KindedException(this.message, 0);
            case 2:
                throw new KindedException(this.message, 0);
            default:
                throw new KindedException(this.message, 0);
        }
    }
}
