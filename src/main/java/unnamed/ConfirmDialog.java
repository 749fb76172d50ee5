package unnamed;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class ConfirmDialog {
    public static String decodeString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }
}
