/*
 * A BaseEnum constant whose name and ordinal go straight to BaseEnum.
 */
package unnamed;

public final class EnumVariant extends BaseEnum {
    public EnumVariant(String name, int ordinal) {
        super(name, ordinal);
    }
}
