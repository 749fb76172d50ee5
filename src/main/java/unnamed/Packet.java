/*
 * Builds a Packet by joining fixed-width byte fields into one array, which is handed to
 * PacketBase. The fields run in this order: a version byte, two market chars, an 8-byte timestamp,
 * two random bytes, header type, length and data, a 2-byte source, two random bytes, body length
 * and data, and four random tail bytes. header.prepare() and body.prepare() run before their
 * length and data are read.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class Packet extends PacketBase {

    public Packet(byte[] bytes) {
        super(bytes);
    }

    /**
     * market needs at least two characters or charAt throws. The length asserts only take effect
     * when assertions are enabled.
     */
    public static Packet create(String market, long timestamp, Header header, short source, final Body body) throws UnsupportedEncodingException {
        byte[] versionBytes = ByteUtils.byteToBytes((byte) 1);
        assert (versionBytes.length == 1);
        byte[] marketBytes = ByteUtils.charsToBytes(market.charAt(0), market.charAt(1));
        assert (marketBytes.length == 2);
        byte[] timestampBytes = ByteUtils.longToBytes(timestamp);
        assert (timestampBytes.length == 8);
        byte[] randomAfterTimestamp = ByteUtils.randomTwoBytes();
        assert (randomAfterTimestamp.length == 2);
        header.prepare();
        byte[] headerTypeBytes = ByteUtils.byteToBytes(header.type);
        assert (headerTypeBytes.length == 1);
        byte[] headerLengthBytes = ByteUtils.byteToBytes(header.length);
        assert (headerLengthBytes.length == 1);
        byte[] headerData = header.data.clone();
        // The length byte is read as unsigned through & 0xFF, so up to 255 data bytes fit; for 200
        // bytes the byte is -56 and -56 & 0xFF gives 200.
        assert (headerData.length == (header.length & 0xFF));
        byte[] sourceBytes = ByteUtils.shortToBytes(source);
        assert (sourceBytes.length == 2);
        byte[] randomAfterSource = ByteUtils.randomTwoBytes();
        assert (randomAfterSource.length == 2);
        body.prepare();
        byte[] bodyLengthBytes = ByteUtils.byteToBytes(body.length);
        assert (bodyLengthBytes.length == 1);
        byte[] bodyData = body.data.clone();
        assert (bodyData.length == (body.length & 0xFF));
        byte[] randomTail = ByteUtils.randomFourBytes();
        assert (randomTail.length == 4);

        // The fixed fields add up to 24 bytes, plus the header and body data; a 3-byte header and
        // a 5-byte body give a 32-byte packet.
        return new Packet(ByteUtils.concat(versionBytes, marketBytes, timestampBytes, randomAfterTimestamp, headerTypeBytes, headerLengthBytes, headerData, sourceBytes, randomAfterSource, bodyLengthBytes, bodyData, randomTail));
    }

    public static Packet empty() {
        // Any exception from create is swallowed, and null is returned in its place, so callers
        // must check for null.
        try {
            return Packet.create("", 0, new NamedHeader(""), (short) 0, new EmptyBody());
        } catch (Exception ignored) {

        }
        return null;
    }
}
