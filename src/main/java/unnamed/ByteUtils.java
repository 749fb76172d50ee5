package unnamed;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

public class ByteUtils {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static volatile SecureRandom secureRandom;


    public static SecureRandom getSecureRandom() {
        if (secureRandom != null) {
            return secureRandom;
        }

        synchronized (ByteUtils.class) {
            if (secureRandom == null) {
                secureRandom = new SecureRandom();
            }
        }

        return secureRandom;
    }

    public static byte[] randomTwoBytes() {
        byte[] result = new byte[2];
        ByteUtils.getSecureRandom().nextBytes(result);

        return result;
    }

    public static byte[] randomFourBytes() {
        byte[] result = new byte[4];
        ByteUtils.getSecureRandom().nextBytes(result);
        return result;
    }

    public static byte[] intToBytes(int intVal) {
        byte[] result = new byte[4];

        result[0] = (byte) (intVal & 0xFF);
        result[1] = (byte) (intVal >> 8 & 0xFF);
        result[2] = (byte) (intVal >> 16 & 0xFF);
        result[3] = (byte) (intVal >> 24 & 0xFF);
        return result;
    }

    public static byte[] shortToBytes(short shortVal) {
        byte[] result = new byte[2];

        result[0] = (byte) (shortVal & 0xFF);
        result[1] = (byte) (shortVal >> 8 & 0xFF);
        return result;
    }

    public static byte[] longToBytes(long longVal) {
        byte[] result = new byte[8];
        result[0] = (byte) (longVal & 0xff);
        result[1] = (byte) (longVal >> 8 & 0xff);
        result[2] = (byte) (longVal >> 16 & 0xff);
        result[3] = (byte) (longVal >> 24 & 0xff);
        result[4] = (byte) (longVal >> 32 & 0xff);
        result[5] = (byte) (longVal >> 40 & 0xff);
        result[6] = (byte) (longVal >> 48 & 0xff);
        result[7] = (byte) (longVal >> 56 & 0xff);

        return result;
    }


    public static byte[] byteToBytes(byte b) {
        byte[] result = new byte[1];

        result[0] = b;

        return result;
    }

    public static byte[] charToBytes(char c) {
        byte[] result = new byte[1];

        result[0] = (byte) (c & 0xFF);

        return result;
    }

    public static byte[] charsToBytes(char c0, char c1) {
        byte[] result = new byte[2];

        result[0] = (byte) (c0 & 0xFF);
        result[1] = (byte) (c1 & 0xFF);

        return result;
    }


    public static byte[] concat(byte[]... list) {
        byte[] result = null;
        int totalLen = 0;

        for (byte[] part : list) {
            totalLen += part.length;
        }

        int offset = 0;
        for (byte[] part : list) {
            if (result == null) {
                result = Arrays.copyOf(part, totalLen);
                offset = part.length;
            } else {
                System.arraycopy(part, 0, result, offset, part.length);
                offset += part.length;
            }
        }
        return result;
    }

    public static String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static String toHex(byte[] data) {
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xFF;
            chars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
            chars[i * 2] = HEX_DIGITS[v >>> 4];
        }
        return new String(chars);
    }
}
