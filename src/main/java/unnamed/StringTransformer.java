/*
 * encode and decode both return their input as given, so encoding then decoding yields the same
 * string, and so does the reverse order.
 */
package unnamed;

/**
 * Codec of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class StringTransformer {
    public static String decode(String value) {
        return value;
    }

    public static String encode(String value) {
        return value;
    }
}
