/*
 * Fetches remote content over HttpURLConnection into local files. The static downloadFile streams
 * a URL into a file under external storage and reports byte counts on a ProgressDialog.
 * extractAndSave opens a stream through openStream and hands it to ApkStore, rooted at the app's
 * files directory, returning 0 or -1. openStream also keeps the parsed URL in the url field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import com.solrolor.lib.bean.GetOtherfileResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    private URL url = null;
    private Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    /**
     * Returns null, with no network access, unless the external storage state equals the string
     * from GetOtherfileResponse.F. Otherwise the dialog's maximum comes from the Content-Length
     * header, and progress is the running byte total after each read of up to 1024 bytes. Example:
     * a 3000-byte body gives progress 1024, 2048, 3000. Connection and I/O failures propagate as
     * IOException.
     */
    public static File downloadFile(String fileUrl, ProgressDialog progressDialog) throws IOException {
        String state = Environment.getExternalStorageState();
        if (state.equals(GetOtherfileResponse.F(""))) {
            URL url = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set; reads use the connection's default.
            conn.setConnectTimeout(5000);
            progressDialog.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            File targetFile = new File(Environment.getExternalStorageDirectory(), TempFileNamer.generateName(""));
            if (targetFile.exists()) {
                targetFile.delete();
            }
            // try-with-resources closes both streams even when a read or write fails; the
            // connection stream is closed through the BufferedInputStream that wraps it.
            try (FileOutputStream fos = new FileOutputStream(targetFile);
                 BufferedInputStream bis = new BufferedInputStream(is)) {
                byte[] buffer = new byte[1024];
                int len;

                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    progressDialog.setProgress(total);
                }
            }
            return targetFile;
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when ApkStore.save yields a file, and -1 when it yields null or any Exception
     * occurs. An existing file named apkName plus extension is deleted first. Each path attempts
     * to close the input stream, printing any failure to close.
     */
    public int extractAndSave(String url, String apkName, String extension) {
        InputStream in = null;
        try {
            ApkStore apkStore = new ApkStore(this.context.getFilesDir().getAbsolutePath());
            if (apkStore.exists(apkName + extension))
                apkStore.delete(apkName + extension);
            in = this.openStream(url);
            in.available();
            File target = apkStore.save(apkName, extension, in);
            if (target == null) {
                try {
                    in.close();
                    return -1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            } else {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                in.close();
                return -1;
            } catch (Exception e1) {
                e1.printStackTrace();
                return -1;
            }
        } catch (Throwable t) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            throw t;
        }
    }

    /**
     * Returns the response body stream; the caller must close it.
     */
    public InputStream openStream(String url) throws IOException {
        this.url = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) this.url.openConnection();
        return conn.getInputStream();
    }
}
