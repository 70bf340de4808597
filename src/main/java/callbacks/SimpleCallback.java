package callbacks;

/**
 * A callback that carries only its kind; kind 6 is the one MainActivity gives its login helper.
 */
public final class SimpleCallback {

    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }
}
