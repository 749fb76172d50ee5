package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DESede加解密
 *
 */
public class DesedeCipher {

    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * 加密 byte[]
     *
     * @param key          秘钥
     * @param content      内容
     * @param defaultIvStr 默认iv
     */
    public static byte[] encryptBytes(String key, byte[] content, String defaultIvStr) {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] iv = CipherIvUtils.generateIv(cipher, defaultIvStr);
            IvParameterSpec ivParam = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParam);
            result = cipher.doFinal(content);

        } catch (Exception e) {
        }
        return result;

    }

    /**
     * 解密 byte[]
     *
     * @param key                秘钥
     * @param content            内容
     * @param defaultIvStr       默认iv
     */
    public static byte[] decryptBytes(String key, byte[] content, String defaultIvStr) {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] iv = CipherIvUtils.generateIv(cipher, defaultIvStr);
            IvParameterSpec ivParam = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParam);
            result = cipher.doFinal(content);
        } catch (Exception e) {
        }
        return result;

    }

    /**
     * 加密 String
     *
     * @param key          秘钥
     * @param content      内容
     * @param defaultIvStr 默认iv
     */
    public static String encryptString(String key, String content, String defaultIvStr) {
        String result = null;
        try {
            result = ByteUtils.toHex(encryptBytes(key, content.getBytes(), defaultIvStr));
        } catch (Exception e) {
        }
        return result;

    }

    /**
     * 解密 String
     *
     * @param key          秘钥
     * @param content      内容
     * @param defaultIvStr 默认iv
     */
    public static String decryptString(String key, String content, String defaultIvStr) {
        String result = null;
        try {
            byte[] data = decryptBytes(key, CryptoUtil.hexToBytes(content), defaultIvStr);
            result = new String(data);
        } catch (Exception e) {
        }
        return result;
    }
}
