package unnamed;

import java.util.Arrays;

import javax.crypto.Cipher;

/** The IV of a block cipher in CBC mode. */
public class CipherIvUtils {
    /** The default IV string's bytes, cut or padded with zeros to the cipher's block size. */
    public static byte[] generateIv(Cipher cipher, String defaultIv) {
        return Arrays.copyOf(defaultIv.getBytes(), cipher.getBlockSize());
    }
}
