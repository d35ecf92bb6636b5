/*
 * When the class loads, it builds one shared ModuleBuilder, has a DispatchLambda fill it in, and
 * only then publishes it in the static field.
 */
package unnamed;

public abstract class DefaultRegistry {
   public static final ModuleBuilder default$delegate;

   static {
      DispatchLambda initializer = new DispatchLambda(18);
      ModuleBuilder builder = new ModuleBuilder();
      initializer.invoke(builder);
      default$delegate = builder;
   }
}
