/*
 * LongConverter whose conversion returns its input unchanged; the constructor passes its arguments
 * straight to the superclass.
 */
package unnamed;

public final class IdentityLongConverter extends LongConverter {
    public IdentityLongConverter(Limit limit, Limit limit2, int i10) {
        super(limit, limit2, i10);
    }

    @Override
    public final long convert(long value) {
        return value;
    }
}
