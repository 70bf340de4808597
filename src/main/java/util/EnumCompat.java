package util;

/**
 * Enum.ordinal() split out by the shrinker. The enum it served is kept as its ordinal, so the
 * value is returned as it is.
 */
public final class EnumCompat {

    private EnumCompat() {
    }

    public static int ordinal(int value) {
        return value;
    }
}
