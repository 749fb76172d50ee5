package unnamed;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class ConfigManager {
    public static String xorDecode(Object value) {
        return (String) value;
    }
}
