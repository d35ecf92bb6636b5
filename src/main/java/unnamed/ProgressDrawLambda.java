package unnamed;

/** The download progress bar's stop indicator: draws nothing. */
public final class ProgressDrawLambda implements UnaryFunction {
    private final int kind;

    public ProgressDrawLambda(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object drawScope) {
        return UnitValue.INSTANCE;
    }
}
