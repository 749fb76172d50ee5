/*
 * Works in two stages. fetchResponseAsync asks the server on a new thread for the download's URL
 * and checksum, then starts a Downloader that reports back through the listener methods. onSuccess
 * checks the file against the expected MD5 before passing its path on. A failure from the server,
 * the transfer or the hash always ends as the same empty what=2 message. The worker thread writes
 * md5 and path before the download starts, and the callbacks read them later.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.os.Handler;

import com.solrolor.lib.AppFilePaths;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.welnovo.lib.Downloader;

import java.io.File;

import unnamed.FileHasher;

/**
 * Fetches the build of an app for the other ABI (mode 1: 64-bit, 2: 32-bit) that the server names
 * (BeautyApi.getOtherfile) into the app's cache path (AppFilePaths) and checks its MD5; then sends
 * the handler what=1 with the APK's path, or what=2 when that fails. Callbacks run in its thread.
 */
public class ArmDownloader implements Downloader.DownloadListener {
    protected final Activity activity;
    private final Handler handler;
    private final String packageName;
    private final int mode;
    /**
     * Volatile because cancel runs on the caller's thread while the worker thread reads the flag
     * before starting the download.
     */
    private volatile boolean cancelled = false;
    private Downloader downloader;
    private String md5;
    private String path;

    public ArmDownloader(Activity activity, Handler handler, String packageName, int mode) {
        this.activity = activity;
        this.handler = handler;
        this.packageName = packageName;
        this.mode = mode;
    }

    public void fetchResponseAsync() {
        new Thread(() -> {
            GetOtherfileResponse response = BeautyApi.getOtherfile(mode);
            // A missing response, a nonzero state or an empty URL all fail here, before any file
            // is touched.
            if (response == null || response.getState() != 0 || response.getFurl() == null || response.getFurl().isEmpty()) {
                onError(mode);
                return;
            }
            md5 = response.getMd5();
            path = AppFilePaths.getCacheFilePath(activity, packageName, mode);
            // Removes any file left at this path by an earlier attempt before the new download
            // writes there.
            new File(path).delete();
            downloader = new Downloader(mode, response.getFurl(), path, false);
            downloader.setDownloadListener(this);
            // A cancel that came while the server was being asked stops the download here; a
            // cancel after start goes through downloader.cancel instead.
            if (!cancelled) {
                downloader.start(true);
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
        if (downloader != null) {
            downloader.cancel();
        }
    }

    @Override
    public void onSuccess(int callId) {
        try {
            // The comparison ignores case, so an upper-case or lower-case hex digest from the
            // server both match; an exception while hashing falls through to the delete below.
            if (FileHasher.computeMd5(new File(path)).equalsIgnoreCase(md5)) {
                handler.obtainMessage(1, path).sendToTarget();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a mismatch or a hashing exception: the file is removed and the failure is
        // reported like any other.
        new File(path).delete();
        onError(callId);
    }

    @Override
    public void onError(int callId) {
        // callId is not passed on; the handler only sees what=2.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onStart(int callId) {
    }

    @Override
    public void onProgress(int callId, int percent) {
    }

    @Override
    public void onTotalSize(int callId, long totalSize) {
    }

    @Override
    public void onProgressBytes(int callId, long bytes) {
    }

    @Override
    public void onCancel(int callId) {
    }

    /** Decoder of hidden strings; the strings stay hidden (README), so it returns its argument. */
    public static String xorDecode(String encoded) {
        return encoded;
    }
}
