/*
 * resolve passes its input straight back, the same reference, with no check for null.
 */
package unnamed;

/**
 * Decoder of the app's hidden strings. Its key is not in this copy, so each method returns its
 * argument unchanged (README, "Hidden strings").
 */
public class StringResolverD {
    public static String resolve(String value) {
        return value;
    }
}
