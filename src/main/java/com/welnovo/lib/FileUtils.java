/*
 * File helpers: loading an image from assets, handing an APK to the installer, deleting folder
 * trees, and copying assets or files. Every copy goes through copy, which creates the target's
 * folder and overwrites any existing file.
 */
package com.welnovo.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File and asset helpers: images and packs ship as assets, downloads land in files. */
public class FileUtils {
    /** The image in the asset of that name; null when there is none. */
    public static Drawable loadDrawable(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // The asset name is passed as the drawable's source name. createFromStream returns
            // null for data it cannot decode.
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            return null;
        }
    }

    /** Hands the APK to the system installer (through this app's FileProvider). */
    public static void installApk(Context context, String path) {
        // The authority is the package name plus ".fileprovider". The manifest must declare a
        // provider with that authority and a path covering the file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer. The read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void deleteRecursively(File file) {
        // listFiles returns null for plain files and for missing paths, so the recursion stops
        // there, and a missing path is simply left as it is.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Runs after the children because a folder that is not empty cannot be deleted. Its result
        // is ignored.
        file.delete();
    }

    public static void deletePath(String path) {
        deleteRecursively(new File(path));
    }

    /** Copies an asset, a folder with all it holds or a single file, to dest. */
    public static void copyAssets(Context context, String asset, String dest) {
        try {
            // A file asset lists no children, so an empty list is treated as a file. An empty
            // folder therefore fails to open as a file, and the error is only printed.
            String[] children = context.getAssets().list(asset);
            if (children == null || children.length == 0) {
                copyAsset(context, asset, dest);
                return;
            }
            new File(dest).mkdirs();
            for (String child : children) {
                // Paths are joined with "/", so with asset "a" and dest "/x", a/b.png is copied to
                // /x/b.png.
                copyAssets(context, asset + "/" + child, dest + "/" + child);
            }
        } catch (IOException e) {
            // Each recursive call catches its own errors, so one failed item is skipped and the
            // rest of the walk continues. The caller gets no signal of the failure.
            e.printStackTrace();
        }
    }

    public static void copyAsset(Context context, String asset, String dest) throws IOException {
        try (InputStream in = context.getAssets().open(asset)) {
            copy(in, dest);
        }
    }

    public static void copyFile(String src, String dest) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            copy(in, dest);
        }
    }

    /** Writes what is left of the stream to dest (its folder made when missing); the stream stays open. */
    public static void copy(InputStream in, String dest) throws IOException {
        // Caller-given streams stay open, so copyAsset and copyFile close theirs with
        // try-with-resources.
        File target = new File(dest);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
