/*
 * Signs text with an RSA private key and returns the signature as Base64 text, or null when any
 * step fails. The flag picks one of two algorithm constants.
 */
package com.solrolor.lib.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 签名类
 *
 */
public class RsaSigner {
    private static final String SHA256_ALGORITHM = "";
    private static final String SHA1_ALGORITHM = "";
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String KEY_ALGORITHM = "RSA";

    /**
     * 私钥签名
     *
     * @param content    待签名内容
     * @param privateKey PKCS8 私钥
     * @param rsa2       选择签名算法
     * @return 签名结果, 失败时返回 null
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // The key argument must be Base64 text of a PKCS#8 key; Base642 decodes it to the raw
            // bytes the key spec needs.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base642.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(getSignAlgorithm(rsa2));
            signature.initSign(priKey);
            // The content is encoded as UTF-8 bytes before signing, so the same text always signs
            // the same bytes.
            signature.update(content.getBytes(CHARSET_UTF8));
            byte[] signed = signature.sign();
            return Base642.encode(signed);
        } catch (Exception e) {
            // Any failure ends here: a bad key, an unsupported algorithm, or null content through
            // getBytes. The trace is printed and null is returned, so callers must check for null.
            e.printStackTrace();
        }

        return null;
    }

    private static String getSignAlgorithm(boolean rsa2) {
        // true selects the SHA256 constant and false selects the SHA1 constant.
        return rsa2 ? SHA256_ALGORITHM : SHA1_ALGORITHM;
    }
}
