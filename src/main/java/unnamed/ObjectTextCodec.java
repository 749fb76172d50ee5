/*
 * decode and encode both return their argument cast to String, so each is the other's inverse; a
 * non-String argument throws ClassCastException.
 */
package unnamed;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class ObjectTextCodec {
    public static String decode(Object value) {
        return (String) value;
    }

    public static String encode(Object value) {
        return (String) value;
    }
}
