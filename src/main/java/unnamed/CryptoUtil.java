/*
 * Groups string helpers: an alternating-character XOR decoder, Triple DES encryption and
 * decryption with hex-encoded cipher bytes, and a signature built by sorting key/value pairs by
 * key, joining them and hashing the result to uppercase hex. Algorithm names, charsets and keys
 * come from StringDecoder and TextDecoder calls. Cipher failures are caught and yield null, while
 * digest failures are rethrown unchecked.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class CryptoUtil
{
	public static final String EMPTY = "";

	// Decodes from the end: the last char is xored with '3', the one before with 'v', and so on
	public static String decodeXor(Object obj) {
		// A non-String argument throws ClassCastException. The result keeps the input length, and
		// an odd length pairs index 0 with '3' again, e.g. length 3 uses '3', 'v', '3' from index
		// 2 down.
		String dex = (String) obj;
		char[] rst = new char[dex.length()];
		for (int i = dex.length() - 1; i >= 0; i--) {
			rst[i] = (char) (dex.charAt(i) ^ '3');
			// The extra decrement makes each pass cover two positions, and this check stops an odd
			// length that has no partner left.
			if (--i < 0) {
				break;
			}

			rst[i] = (char) (dex.charAt(i) ^ 'v');

		}
		return new String(rst);
	}

	public static String decryptDefault(String text) {
		return decrypt(text, EMPTY);
	}

	public static String sign(String secret, long timestamp, String paramsString) {
		// Keys with the same decoded value collapse into one HashMap entry. The long timestamp is
		// boxed and later rendered by toString.
		Map<String, Object> params = new HashMap<>();
		params.put(StringDecoder.decode(""), secret);
		params.put(TextDecoder.decode(""), "");
		params.put("", timestamp);
		params.put(StringDecoder.decode(""), paramsString);
		// Sorting by key makes the joined string independent of HashMap iteration order, so equal
		// inputs give equal signatures.
		List<Map.Entry<String, Object>> list = sortEntries(params);
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, Object> entry : list){
			builder.append(entry.getKey() + TextDecoder.decode("") + entry.getValue().toString());
		}
		return digestHex(builder.toString());
	}

	public static String encrypt(String text, String secretKey) {
		try {
			// DESedeKeySpec uses the key's default-charset bytes and throws InvalidKeyException
			// when fewer than 24 are present. That error, like any other here, is caught and gives
			// null.
			DESedeKeySpec keySpec = new DESedeKeySpec(secretKey.getBytes());
			SecretKey key = SecretKeyFactory.getInstance(TextDecoder.decode("")).generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
			// Only encryption passes a SecureRandom, while decrypt initialises without one.
			cipher.init(Cipher.ENCRYPT_MODE, key, new SecureRandom());
			return toHex(cipher.doFinal(text.getBytes(TextDecoder.decode(""))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toHex(byte[] bytes) {
		String hex = EMPTY;
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 255 turns a signed byte such as -1 into 255, giving "ff" rather than a
			// sign-extended value.
			String digits = Integer.toHexString(bytes[i] & 255);
			if (digits.length() < 2) {
				hex = hex + EMPTY;
			}
			hex = hex + digits;
		}
		return hex;
	}

	private static List<Map.Entry<String, Object>> sortEntries(Map<String, Object> map)
	{
		// Raw types let the anonymous Comparator cast each element, and keys compare in
		// case-sensitive natural String order.
		List entries = new ArrayList(map.entrySet());
		Collections.sort(entries, new Comparator()  {

			public int compare(Object o1, Object o2) {
				return compareEntries((Map.Entry<String, Object>) o1,
						(Map.Entry<String, Object>) o2);
			}

			public int compareEntries(Map.Entry<String, Object> o1,
					Map.Entry<String, Object> o2) {
				return (o1.getKey()).toString()
						.compareTo(o2.getKey());
			}
		});
		return entries;
	}

	public static void init()
	{
		// Both results below are discarded, so the method only runs through the key, factory and
		// cipher setup.
		String key
				= TextDecoder.decode("");
		encrypt(StringDecoder.decode(""), key);
		decrypt(TextDecoder.decode(""), EMPTY);
	}

	public static String decrypt(String text, String secretKey) {
		try {
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
			DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(TextDecoder.decode(""));
			cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(spec));
			// Malformed hex (a NumberFormatException from hexToBytes), padding errors and key
			// errors all reach the catch and return null.
			return new String(cipher.doFinal(hexToBytes(text)), StringDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 十六进制字符串转成bytes
	public static byte[] hexToBytes(String byteStr) {
		if (byteStr == null)
			return null;
		// An odd-length string loses its last character because the length is halved with integer
		// division.
		byte[] bytes = new byte[byteStr.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			String hex = byteStr.substring(i * 2, (i * 2 + 2));
			int num = Integer.parseInt(hex, 16);
			// Maps 128..255 onto -128..-1, e.g. "ff" gives 255 and then -1. The byte cast alone
			// would produce the same value.
			if (num > 127) {
				num -= 256;
			}
			bytes[i] = (byte) num;
		}
		return bytes;
	}


	/**
	 * 数据加密
	 *
	 */
	public static String encryptDefault(String text) {
		return encrypt(text, EMPTY);
	}

	private static String digestHex(String token) {
		byte[] bytes;
		try {
			// Both checked exceptions are wrapped in RuntimeException, so callers see only
			// unchecked failures.
			bytes = MessageDigest.getInstance(EMPTY).digest(
					token.getBytes(EMPTY));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(TextDecoder.decode(""), e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(StringDecoder.decode(""), e);
		}

		StringBuilder buf = new StringBuilder(bytes.length * 2);
		int length = bytes.length;

		for (int i = 0; i < length; ++i) {
			byte aByte = bytes[i];
			int bt = aByte & 255;
			if (bt < 16) {
				buf.append(EMPTY);
			}

			buf.append(Integer.toHexString(bt));
		}

		return buf.toString().toUpperCase();
	}
}
