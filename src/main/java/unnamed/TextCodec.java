/*
 * decode returns its argument unchanged, the same reference, null included.
 */
package unnamed;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class TextCodec {
    public static String decode(String value) {
        return value;
    }
}
