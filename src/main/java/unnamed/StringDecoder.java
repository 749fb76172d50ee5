package unnamed;

/** Decoder of hidden strings; the strings stay hidden (README), so it returns its argument. */
public class StringDecoder {
    public static String decode(String encoded) {
        return encoded;
    }
}
