/*
 * Supplier exposed through a static INSTANCE; get returns its SupplierHolder's instance field cast
 * to DefaultHolder.
 */
package unnamed;

public final class SingletonSupplier implements InstanceSupplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final SupplierHolder holder = new SupplierHolder(new DefaultHolder());

    @Override
    public final DefaultHolder get() {
        return (DefaultHolder) this.holder.instance;
    }
}
