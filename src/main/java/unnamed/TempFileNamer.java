package unnamed;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class TempFileNamer {
    public static String generateName(String value) {
        return value;
    }
}
