package unnamed;

import java.io.UnsupportedEncodingException;

public class Packet extends PacketBase {

    public Packet(byte[] bytes) {
        super(bytes);
    }

    public static Packet create(String market, long timestamp, Header header, short source, final Body body) throws UnsupportedEncodingException {
        byte[] bm = ByteUtils.byteToBytes((byte) 1);
        assert (bm.length == 1);
        byte[] bd = ByteUtils.charsToBytes(market.charAt(0), market.charAt(1));
        assert (bd.length == 2);
        byte[] ts = ByteUtils.longToBytes(timestamp);
        assert (ts.length == 8);
        byte[] bn = ByteUtils.randomTwoBytes();
        assert (bn.length == 2);
        header.prepare();
        byte[] bh0 = ByteUtils.byteToBytes(header.type);
        assert (bh0.length == 1);
        byte[] bh1 = ByteUtils.byteToBytes(header.length);
        assert (bh1.length == 1);
        byte[] bh2 = header.data.clone();
        assert (bh2.length == (header.length & 0xFF));
        byte[] bs = ByteUtils.shortToBytes(source);
        assert (bs.length == 2);
        byte[] br = ByteUtils.randomTwoBytes();
        assert (br.length == 2);
        body.prepare();
        byte[] bb0 = ByteUtils.byteToBytes(body.length);
        assert (bb0.length == 1);
        byte[] bb1 = body.data.clone();
        assert (bb1.length == (body.length & 0xFF));
        byte[] be = ByteUtils.randomFourBytes();
        assert (be.length == 4);

        return new Packet(ByteUtils.concat(bm, bd, ts, bn, bh0, bh1, bh2, bs, br, bb0, bb1, be));
    }

    public static Packet empty() {
        try {
            return Packet.create("", 0, new NamedHeader(""), (short) 0, new EmptyBody());
        } catch (Exception ignored) {

        }
        return null;
    }
}
