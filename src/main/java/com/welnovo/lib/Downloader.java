/*
 * Streams one HTTP GET into a file and reports each stage to a listener: start, total size, byte
 * and percent progress, then success, error or cancel. download runs on the caller's thread or on
 * a new one. tell either posts each event through a main-looper Handler or runs it on the download
 * thread. The cancelled flag is the only state the two threads share. The listener is read for
 * each event, so it should be set before start.
 */
package com.welnovo.lib;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file and tells its listener how it goes; every callback carries the
 * caller's id. Callbacks come on the main thread, or, when asked, in the downloading thread.
 */
public class Downloader {
    /**
     * Every callback carries the constructor's callId, so one listener can tell several downloads
     * apart.
     */
    public interface DownloadListener {
        void onStart(int callId);

        void onSuccess(int callId);

        void onError(int callId);

        void onProgress(int callId, int percent);

        void onTotalSize(int callId, long totalSize);

        void onProgressBytes(int callId, long bytes);

        void onCancel(int callId);
    }

    /**
     * One deferred callback, so tell can run it at once or post it for later.
     */
    private interface Event {
        void send(DownloadListener listener);
    }

    private final int callId;
    private final String url;
    private final String path;
    private final Handler mainHandler;
    private DownloadListener listener;
    /**
     * volatile, so a cancel from another thread is seen by the read loop without locking.
     */
    private volatile boolean cancelled = false;

    public Downloader(int callId, String url, String path) {
        this(callId, url, path, true);
    }

    public Downloader(int callId, String url, String path, boolean callbacksOnMainThread) {
        this.callId = callId;
        this.url = url;
        this.path = path;
        // The main looper is fetched explicitly, so the constructor may run on any thread. A null
        // handler means callbacks run on the download thread.
        this.mainHandler = callbacksOnMainThread ? new Handler(Looper.getMainLooper()) : null;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Downloads in the calling thread when wait is true, else in a thread of its own. */
    public void start(boolean wait) {
        if (wait) {
            download();
        } else {
            // Nothing keeps a reference to this thread, so cancel is the only way to stop it.
            new Thread(this::download).start();
        }
    }

    /** Stops the download; the part already written is deleted. */
    public void cancel() {
        // The flag is checked only after each read returns. A cancel that comes before start still
        // opens the connection and the file, then deletes the file and reports onCancel.
        cancelled = true;
    }

    private void download() {
        File file = new File(path);
        tell(l -> l.onStart(callId));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, such as 206 or a redirect that was not followed, becomes
            // an IOException and ends in onError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            // getContentLength returns -1 when no length is given or the length is too large for
            // an int. That -1 is passed on unchanged and keeps the percent at 0.
            final long total = connection.getContentLength();
            tell(l -> l.onTotalSize(callId, total));
            // A bare file name has no parent folder, hence the null check.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long done = 0;
            // Starts at -1 so that the first chunk always reports a percent, even 0.
            int shownPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // The flag is checked after the read, so the chunk just read is dropped, not
                    // written.
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    final long bytes = done;
                    tell(l -> l.onProgressBytes(callId, bytes));
                    // The multiplication is done in long arithmetic: 5,000 of 20,000 bytes gives
                    // 25.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Percent is reported only when it changes, while byte progress is reported
                    // for every chunk of up to 8192 bytes.
                    if (percent != shownPercent) {
                        shownPercent = percent;
                        tell(l -> l.onProgress(callId, percent));
                    }
                }
            }
            // A cancelled download leaves a partial file, so the file is deleted before onCancel.
            if (cancelled) {
                file.delete();
                tell(l -> l.onCancel(callId));
                return;
            }
            tell(l -> l.onSuccess(callId));
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            tell(l -> l.onError(callId));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void tell(final Event event) {
        // The listener is read once, so one event never splits across two listeners. With no
        // listener set, the event is dropped, so events before setDownloadListener are lost.
        final DownloadListener l = listener;
        if (l == null) {
            return;
        }
        if (mainHandler == null) {
            event.send(l);
        } else {
            // Posted events run later but keep their order, so onSuccess still comes after every
            // progress event.
            mainHandler.post(() -> event.send(l));
        }
    }
}
