package unnamed;

/** Supplies the download progress bar's fraction from a percentage. */
public final class ProgressSupplier implements Bootstrap {
    private final int progress;

    public ProgressSupplier(int progress) {
        this.progress = progress;
    }

    public Object invoke() {
        return progress / 100.0f;
    }
}
