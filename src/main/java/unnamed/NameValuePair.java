package unnamed;

/**
 * A page of the permission guide's banner: its text and image url. decodeString is a decoder of
 * the app's hidden strings; its key is not in this copy, so it returns its argument unchanged
 * (README, "Hidden strings").
 */
public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
