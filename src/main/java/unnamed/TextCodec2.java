package unnamed;

/**
 * Internal text codec that relies on {@link StringTransformer} for text mangling.
 */
public class TextCodec2 {

    /**
     * Encodes byte data to a string.
     */
    public String encodeBytes(byte[] data) {
        return StringTransformer.encode(ByteUtils2.encode(data, 2));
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
