/*
 * decode, decodeString and decryptString all return the reference they receive, unaltered and
 * unchecked, so any of them may stand where another is called.
 */
package unnamed;

/** Decoder of hidden strings; the strings stay hidden (README), so it returns its argument. */
public class StringDecoder {
    public static String decode(String encoded) {
        return encoded;
    }

    public static String decodeString(String encoded) {
        return encoded;
    }

    public static String decryptString(String encoded) {
        return encoded;
    }
}
