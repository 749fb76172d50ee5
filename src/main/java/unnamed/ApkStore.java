package unnamed;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class ApkStore {
    public static String decode(Object value) {
        return (String) value;
    }

    public static String decodeString(Object value) {
        return (String) value;
    }

    public static String decodeValue(Object value) {
        return (String) value;
    }

    public static String xorDecode(Object value) {
        return (String) value;
    }
}
