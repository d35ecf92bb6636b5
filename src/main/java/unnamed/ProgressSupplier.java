package unnamed;

import kotlin.jvm.functions.Function0;

/** Supplies the download progress bar's fraction from a percentage. */
public final class ProgressSupplier implements Function0 {
    private final int progress;

    public ProgressSupplier(int progress) {
        this.progress = progress;
    }

    public Object invoke() {
        // Float division: 50 gives 0.5f, where integer division would give 0.
        return progress / 100.0f;
    }
}
