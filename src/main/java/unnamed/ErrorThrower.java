package unnamed;

public final class ErrorThrower implements u52 {
    public final int kind;
    public final String message;

    public ErrorThrower(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                throw new cj1(this.message, 0);
            case 1:
                throw new cj1(this.message, 0);
            case 2:
                throw new cj1(this.message, 0);
            default:
                throw new cj1(this.message, 0);
        }
    }
}
