package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Unit;

public final class OperationFunction
implements UnaryFunction {
    public final int variant;

    public OperationFunction(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            int variant = this.variant;
            int zero = 0;
            Unit unit = Unit.INSTANCE;
            switch (variant) {
                /* Not built: the types it names are not in this app.
                case 0: {
                    Statement statement = (Statement) object;
                    statement.getClass();
                    IntList ids = new IntList();
                    while (statement.step()) {
                        ids.add((int) statement.getLong(0));
                    }
                    return ListHelper.toList(ids);
                }
                case 1: {
                    ((Marker) object).getClass();
                    return unit;
                }
                */
                case 2: {
                    ModuleBuilder module = (ModuleBuilder) object;
                    module.getClass();
                    ComponentFactory evaluatorFactory = new ComponentFactory(15);
                    Qualifier qualifier = Qualifiers.ROOT;
                    DefinitionKind kind;
                    BeanDefinition evaluatorDefinition = new BeanDefinition(qualifier, ClassReference.of(RuleEvaluator.class), null, evaluatorFactory, kind = DefinitionKind.Factory);
                    module.add(new FactoryHolder(evaluatorDefinition));
                    ComponentFactory recoveryFactory = new ComponentFactory(17);
                    BeanDefinition recoveryDefinition = new BeanDefinition(qualifier, ClassReference.of(UpdateCheckRecovery.class), null, recoveryFactory, kind);
                    module.add(new FactoryHolder(recoveryDefinition));
                    ComponentFactory reporterFactory = new ComponentFactory(18);
                    BeanDefinition reporterDefinition = new BeanDefinition(qualifier, ClassReference.of(UpdateRetryPolicy.class), null, reporterFactory, kind);
                    module.add(new FactoryHolder(reporterDefinition));
                    ComponentFactory settingsFactory = new ComponentFactory(19);
                    BeanDefinition settingsDefinition = new BeanDefinition(qualifier, ClassReference.of(UpdateInstaller.class), null, settingsFactory, kind);
                    module.add(new FactoryHolder(settingsDefinition));
                    ComponentFactory trackerFactory = new ComponentFactory(20);
                    BeanDefinition trackerDefinition = new BeanDefinition(qualifier, ClassReference.of(UpdateStatusTracker.class), null, trackerFactory, kind);
                    module.add(new FactoryHolder(trackerDefinition));
                    return unit;
                }
                case 3: {
                    ModuleBuilder module = (ModuleBuilder) object;
                    module.getClass();
                    ComponentFactory checkerFactory = new ComponentFactory(16);
                    Qualifier qualifier = Qualifiers.ROOT;
                    DefinitionKind kind;
                    BeanDefinition checkerDefinition = new BeanDefinition(qualifier, ClassReference.of(UpdateChecker.class), null, checkerFactory, kind = DefinitionKind.Singleton);
                    module.add(new SingleInstanceHolder(checkerDefinition));
                    UpdateDefinition policyFactory = new UpdateDefinition(21);
                    BeanDefinition policyDefinition = new BeanDefinition(qualifier, ClassReference.of(UpdatePolicy.class), null, policyFactory, kind);
                    SingleInstanceHolder policyHolder = new SingleInstanceHolder(policyDefinition);
                    module.add(policyHolder);
                    Modules.load(new ModuleBinding(module, policyHolder), null);
                    UpdateDefinition repositoryFactory = new UpdateDefinition(6);
                    BeanDefinition repositoryDefinition = new BeanDefinition(qualifier, ClassReference.of(UpdateRestrictionRepositoryImpl.class), null, repositoryFactory, kind);
                    SingleInstanceHolder repositoryHolder = new SingleInstanceHolder(repositoryDefinition);
                    module.add(repositoryHolder);
                    ModuleBinding repositoryBinding = new ModuleBinding(module, repositoryHolder);
                    Modules.load(repositoryBinding, null);
                    Bindings.bind(repositoryBinding, ClassReference.of(RuleSet.class));
                    return unit;
                }
                case 4: {
                    Object[] args = new Object[1];
                    Byte value = (Byte) object;
                    args[0] = value;
                    value.byteValue();
                    return String.format("", Arrays.copyOf(args, 1));
                }
                case 5: {
                    ModuleBuilder module = (ModuleBuilder) object;
                    module.getClass();
                    ComponentFactory storeFactory = new ComponentFactory(21);
                    Qualifier qualifier = Qualifiers.ROOT;
                    DefinitionKind kind;
                    BeanDefinition storeDefinition = new BeanDefinition(qualifier, ClassReference.of(PreferenceStore.class), null, storeFactory, kind = DefinitionKind.Singleton);
                    module.add(new SingleInstanceHolder(storeDefinition));
                    ComponentFactory readerFactory = new ComponentFactory(22);
                    BeanDefinition readerDefinition = new BeanDefinition(qualifier, ClassReference.of(SessionCookieReader.class), null, readerFactory, kind);
                    module.add(new SingleInstanceHolder(readerDefinition));
                    /* Not built: the types it names are not in this app.
                    ComponentFactory writerFactory = new ComponentFactory(23);
                    BeanDefinition writerDefinition = new BeanDefinition(qualifier, ClassReference.of(PreferenceWriter.class), null, writerFactory, kind);
                    module.add(new SingleInstanceHolder(writerDefinition));
                    */
                    ComponentFactory cookiesFactory = new ComponentFactory(24);
                    ModuleDefinitions.single(new BeanDefinition(qualifier, ClassReference.of(SessionCookiesProvider.class), null, cookiesFactory, kind), module);
                    return unit;
                }
                /* Not built: the types it names are not in this app.
                case 6: {
                    float floatValue = (Float) object;
                    return new Scalar(floatValue);
                }
                case 7: {
                    int intValue = (Integer) object;
                    return new Scalar(intValue);
                }
                case 8:
                    return (int) ((Scalar) object).value;
                case 9: {
                    FloatHolder holder = (FloatHolder) object;
                    return new Scalar(holder.value);
                }
                case 10: {
                    float value = ((Scalar) object).value;
                    return new FloatHolder(value);
                }
                case 11: {
                    PackedDpOffset offset = (PackedDpOffset) object;
                    return new Vector2(Float.intBitsToFloat((int) (offset.packedValue >> 32)),
                            Float.intBitsToFloat((int) (offset.packedValue & 0xffffffffL)));
                }
                case 12: {
                    Vector2 vector = (Vector2) object;
                    float first = vector.v1;
                    float second = vector.v2;
                    long high = Float.floatToRawIntBits(first);
                    long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
                    return new PackedDpOffset(packed);
                }
                case 13: {
                    PackedSize size = (PackedSize) object;
                    return new Vector2(Float.intBitsToFloat((int) (size.packedValue >> 32)),
                            Float.intBitsToFloat((int) (size.packedValue & 0xffffffffL)));
                }
                case 14: {
                    Vector2 vector = (Vector2) object;
                    float first = vector.v1;
                    float second = vector.v2;
                    long high = Float.floatToRawIntBits(first);
                    long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
                    return new PackedSize(packed);
                }
                case 15: {
                    PackedOffset offset = (PackedOffset) object;
                    return new Vector2(Float.intBitsToFloat((int) (offset.packedValue >> 32)),
                            Float.intBitsToFloat((int) (offset.packedValue & 0xffffffffL)));
                }
                case 16: {
                    Vector2 vector = (Vector2) object;
                    float first = vector.v1;
                    float second = vector.v2;
                    long high = Float.floatToRawIntBits(first);
                    long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
                    return new PackedOffset(packed);
                }
                case 17: {
                    PackedIntOffset offset = (PackedIntOffset) object;
                    long packed;
                    return new Vector2((int) ((packed = offset.packedValue) >> 32), (int) (packed & 0xffffffffL));
                }
                case 18: {
                    Vector2 vector = (Vector2) object;
                    int round = Math.round(vector.v1);
                    long packed = Math.round(vector.v2) & 0xffffffffL | (long) round << 32;
                    return new PackedIntOffset(packed);
                }
                case 19: {
                    PackedIntSize size = (PackedIntSize) object;
                    long packed;
                    return new Vector2((int) ((packed = size.packedValue) >> 32), (int) (packed & 0xffffffffL));
                }
                case 20: {
                    Vector2 vector = (Vector2) object;
                    int round = Math.round(vector.v1);
                    int width = round < 0 ? 0 : round;
                    int round1 = Math.round(vector.v2);
                    int height = round1 >= 0 ? round1 : zero;
                    return new PackedIntSize((long) width << 32 | height & 0xffffffffL);
                }
                case 21: {
                    RectBounds bounds = (RectBounds) object;
                    return new Vector4(bounds.left, bounds.top, bounds.right, bounds.bottom);
                }
                case 22: {
                    Vector4 vector = (Vector4) object;
                    return new RectBounds(vector.v1, vector.v2, vector.v3, vector.v4);
                }
                case 23:
                    return ((Scalar) object).value;
                case 24: {
                    ModuleBuilder module = (ModuleBuilder) object;
                    module.getClass();
                    DefinitionLambda factoryLambda = new DefinitionLambda(7);
                    Qualifier qualifier = Qualifiers.ROOT;
                    BeanDefinition factoryDefinition = new BeanDefinition(qualifier, ClassReference.of(FeatureFactory.class), null, factoryLambda, DefinitionKind.Factory);
                    FactoryHolder factoryHolder = new FactoryHolder(factoryDefinition);
                    module.add(factoryHolder);
                    Modules.load(new ModuleBinding(module, factoryHolder), null);
                    ComponentFactory storeFactory = new ComponentFactory(25);
                    DefinitionKind kind;
                    BeanDefinition storeDefinition = new BeanDefinition(qualifier, ClassReference.of(FeatureStore.class), null, storeFactory, kind = DefinitionKind.Singleton);
                    module.add(new SingleInstanceHolder(storeDefinition));
                    ComponentFactory serviceFactory = new ComponentFactory(26);
                    ModuleDefinitions.single(new BeanDefinition(qualifier, ClassReference.of(FeatureService.class), null, serviceFactory, kind), module);
                    return unit;
                }
                case 25:
                    return ((ItemHolder) object).item;
                case 26: {
                    NamedComponent component = (NamedComponent) object;
                    component.getClass();
                    return component.getClass().getSimpleName();
                }
                case 27: {
                    SqlConnection connection = (SqlConnection) object;
                    connection.getClass();
                    Statement statement = connection.prepare("DELETE FROM WorkProgress");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case 28: {
                    SqlConnection connection = (SqlConnection) object;
                    connection.getClass();
                    Statement statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
                    ArrayList list;
                    try {
                        list = new ArrayList<>();
                        while (statement.step()) {
                            list.add(statement.getText(0));
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                default: {
                    SqlConnection connection = (SqlConnection) object;
                    connection.getClass();
                    Statement statement = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                    int count;
                    try {
                        count = statement.step() ? (int) statement.getLong(0) : zero;
                    } finally {
                        statement.close();
                    }
                    return count;
                }
                */
                default:
                    throw new IllegalStateException("OperationFunction variant " + variant);
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
