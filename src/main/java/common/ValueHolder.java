package common;

/**
 * A small holder merged by the shrinker, built as (kind, initial value). Kind 3 holds the audio
 * session id of the equalizer settings.
 */
public final class ValueHolder {

    public final int kind;
    public int value;

    public ValueHolder(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
