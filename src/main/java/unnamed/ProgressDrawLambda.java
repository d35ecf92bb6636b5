package unnamed;

import kotlin.Unit;

/** The download progress bar's stop indicator: draws nothing. */
public final class ProgressDrawLambda implements UnaryFunction {
    private final int kind;

    public ProgressDrawLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Draws nothing for any scope; returns Unit, as Kotlin lambdas must.
     */
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}
