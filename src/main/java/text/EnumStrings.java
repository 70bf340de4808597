package text;

/**
 * Enum.name() of the endpoint scheme enum, split out by the shrinker. The enum is kept as its
 * ordinal: 0 is HTTPS and 1 is HTTP (transport.Endpoint).
 */
public final class EnumStrings {

    private EnumStrings() {
    }

    public static String name(int value) {
        switch (value) {
            case 0:
                return "HTTPS";
            case 1:
                return "HTTP";
            default:
                return "SCHEME_" + value;
        }
    }
}
