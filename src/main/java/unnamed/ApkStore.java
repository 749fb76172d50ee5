package unnamed;

import com.welnovo.lib.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files (APKs) kept in one directory. Also a decoder of the app's hidden strings: its key is not in
 * this copy, so each decoder returns its argument unchanged (README, "Hidden strings").
 */
public class ApkStore {
    private final String dir;

    public ApkStore(String dir) {
        this.dir = dir;
    }

    public boolean exists(String name) {
        return new File(dir, name).exists();
    }

    public boolean delete(String name) {
        return new File(dir, name).delete();
    }

    /** Writes the stream to the file name + ext; returns it, or null when it cannot be written. */
    public File save(String name, String ext, InputStream in) {
        File file = new File(dir, name + ext);
        try {
            FileUtils.copy(in, file.getPath());
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static String decode(Object value) {
        return (String) value;
    }

    public static String decodeString(Object value) {
        return (String) value;
    }

    public static String decodeValue(Object value) {
        return (String) value;
    }

    public static String xorDecode(Object value) {
        return (String) value;
    }
}
