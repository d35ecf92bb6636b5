package unnamed;




/**
 * Runs one of many unrelated small bodies, chosen by the tag fixed at construction. The argument's
 * expected type therefore depends on the tag. Tags 0 to 28 have their own case. Any other tag
 * falls into the default case, which expects a FirstGroupCheckResponse.
 */
public final class DispatchLambda implements Function1 {
    public final int tag;

    /**
     * No range check is made here. A tag outside 0 to 28 is only noticed when invoke casts the
     * argument for the default case.
     */
    public DispatchLambda(int i) {
        this.tag = i;
    }

    /**
     * A wrong argument type for the tag fails with ClassCastException from the cast. The
     * module-building cases return UnitValue.INSTANCE. The other cases return a computed value,
     * which may be null.
     */
    @Override
    public final Object invoke(Object outer) {
        // Every throwable, checked ones included, leaves unchanged through rethrow. An example is
        // the IOException that getCanonicalFile can raise in case 26.
        try {
            int local = this.tag;
            Object noResult = null;

            UnitValue kotlin_UnitVal = UnitValue.INSTANCE;
            switch (local) {
                // The root module: twenty-two Singleton bindings, then eight included modules. The
                // calls to getClass() on arguments in this and later cases only force a
                // NullPointerException on a null argument.
                case 16: {
                    ModuleBuilder moduleBuilder = (ModuleBuilder)outer;
                    moduleBuilder.getClass();
                    Qualifier qualifier_7 = QualifierValues.rootScopeQualifier;
                    // The other bindings of this module wait in pending/ until their classes are in.
                    Function2 lazyDef_14 = new BlockFactory_3(27);
                    BeanDefinition beanDefinition_41 = new BeanDefinition(qualifier_7, ClassReference.toKClass(AppInitializer.class), null, lazyDef_14, Kind.Singleton);
                    moduleBuilder.indexPrimaryType(new SingleInstanceFactory(beanDefinition_41));
                    // What the start reads besides AppInitializer: the lazies of App and the
                    // pieces they are built from.
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.toKClass(Initializers.class), null, new BlockFactory_3(30), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.toKClass(StateHolder.class), null, new BlockFactory_3(31), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.toKClass(LoggerStateHolder.class), null, new BlockFactory_3(32), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.toKClass(AppStateSource.class), null, new BlockFactory_3(33), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.toKClass(AppComponents.class), null, new BlockFactory_3(34), Kind.Singleton), moduleBuilder);
                    ModuleUtils.registerSingle(new BeanDefinition(qualifier_7, ClassReference.toKClass(ConfigParser.class), null, new BlockFactory_3(14), Kind.Singleton), moduleBuilder);
                    return kotlin_UnitVal;
                }
                default:
                    // The other tags wait in pending/ until the types they name are in.
                    throw new IllegalStateException("DispatchLambda tag " + local);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original throwable is thrown. Callers
        // write "throw rethrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
