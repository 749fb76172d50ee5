/*
 * Extracts every entry of a zip archive under a target folder, creating that folder first.
 * generateName is a pass-through that returns its argument.
 */
package unnamed;

import com.welnovo.lib.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded effect pack (a zip archive) into the folder the panel reads it from.
 * generateName is a decoder of the app's hidden strings; its key is not in this copy, so it returns
 * its argument unchanged (README, "Hidden strings").
 */
public class TempFileNamer {
    public static String generateName(String value) {
        return value;
    }

    public static void unzip(String archivePath, String targetDir) throws IOException {
        File target = new File(targetDir);
        // A false result, as when the folder already exists, is ignored.
        target.mkdirs();
        // try-with-resources closes the zip stream, and with it the file stream, even when a copy
        // throws IOException.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archivePath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName());
                // Directory entries create their folder and copy nothing.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // The zip stream yields only the current entry's bytes until getNextEntry moves
                // on. The loop therefore needs FileUtils.copy to leave the stream open for the
                // next entry.
                FileUtils.copy(zip, file.getPath());
            }
        }
    }
}
