package unnamed;

import android.util.Base64;

/**
 * Internal text codec that relies on {@link StringTransformer} for text mangling.
 */
public class TextCodec2 {

    /**
     * Encodes byte data to a string.
     */
    public String encodeBytes(byte[] data) {
        return StringTransformer.encode(Base64.encodeToString(data, Base64.NO_WRAP));
    }

    /**
     * Decodes the mangled text.
     */
    public String decodeString(String text) {
        return StringTransformer.decode(text);
    }

    /**
     * Encodes text.
     */
    public String encodeString(String text) {
        return StringTransformer.encode(text);
    }
}
