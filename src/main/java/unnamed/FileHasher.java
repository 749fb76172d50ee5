package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of a file, in lower-case hex. */
public class FileHasher {
    public static String computeMd5(File file) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                md5.update(buffer, 0, count);
            }
        }
        return ByteUtils.toHex(md5.digest()).toLowerCase();
    }

    // The names the two double-open screens use.
    public static String hash(File file) throws IOException {
        return computeMd5(file);
    }

    public static String hashFile(File file) throws IOException {
        return computeMd5(file);
    }
}
