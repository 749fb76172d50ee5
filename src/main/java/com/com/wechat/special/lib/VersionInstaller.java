package com.com.wechat.special.lib;

import android.content.Context;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.newbeautypanel.widget.BubbleConfig;
import com.welnovo.lib.FileUtils;
import com.welnovo.lib.Downloader;
import com.solrolor.lib.AppContextHelper;
import com.solrolor.lib.SessionManager;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import java.io.File;

import unnamed.TempFileNamer;
import unnamed.HostApplication;

public class VersionInstaller {
    public static String buildBackupPath(Context context, int version) {
        if (SessionManager.sessionState == 2) {
            return context.getFilesDir() + BubbleConfig.decode("") + version;
        }
        return context.getFilesDir() + ChanelMessageResponse.F("") + version;
    }

    public static String buildVersionPath(Context context, int version) {
        if (SessionManager.sessionState == 2) {
            return context.getFilesDir() + BubbleConfig.decode("") + version + "";
        }
        return context.getFilesDir() + ChanelMessageResponse.F("") + version;
    }

    public static boolean isVersionPresent(String path) {
        if (SessionManager.sessionState == 2) {
            String suffix = BubbleConfig.decode("");
            File suffixedFile = new File(path + suffix);
            File otherSuffixedFile = new File(path + ChanelMessageResponse.F(""));
            return suffixedFile.exists() || otherSuffixedFile.exists();
        }
        return new File(path).exists();
    }

    public static void deleteFiles(File backupFile, File versionFile) {
        try {
            FileUtils.deleteRecursively(backupFile);
            FileUtils.deleteRecursively(versionFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean installVersion(Context context, int version, ItemAdapter adapter) {
        if (SessionManager.sessionState == 2) {
            return switchToVersion(context, version, adapter);
        }
        return installVersionLegacy(context, version, adapter);
    }

    public static boolean switchToVersion(Context context, int version, ItemAdapter adapter) {
        Context appContext = AppContextHelper.getAppContext();
        if (version == 0) {
            SharedPreferencesUtils.setParam(appContext, BubbleConfig.decode(""), "");
        } else {
            String backupPath = buildBackupPath(context, version);
            String versionPath = buildVersionPath(context, version);
            File versionFile = new File(versionPath);
            if (!isVersionPresent(backupPath)) {
                if (version <= 1) {
                    // Low versions are shipped as assets instead of being downloaded
                    String assetName = new StringBuilder().insert(0, ChanelMessageResponse.F("")).append(version).toString();
                    FileUtils.copyAssets(context, assetName, backupPath);
                    try {
                        FileUtils.deletePath(backupPath);
                        FileUtils.deletePath(versionPath);
                        FileUtils.copyAsset(context, assetName, versionPath);
                        if (versionFile.exists()) {
                            TempFileNamer.unzip(versionPath, backupPath);
                            if (!isVersionPresent(backupPath)) {
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    boolean extractFailed = true;
                    boolean needsDownload = true;
                    if (versionFile.exists()) {
                        versionFile.isDirectory();
                        try {
                            TempFileNamer.unzip(versionPath, backupPath);
                            if (isVersionPresent(backupPath)) {
                                extractFailed = false;
                            }
                            needsDownload = extractFailed;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (needsDownload) {
                        FileUtils.deletePath(backupPath);
                        FileUtils.deletePath(versionPath);
                        ListItem item = ItemManager.getInstance().getItem(version);
                        item.needsDownload = false;
                        item.grayed = true;
                        item.progress = 0;
                        adapter.notifyDataSetChanged();
                        Downloader downloader = new Downloader(version, String.format("", version), versionPath);
                        downloader.setDownloadListener(new Downloader.DownloadListener() {
                            @Override
                            public void onError(int id) {
                                ListItem listItem = ItemManager.getInstance().getItem(version);
                                listItem.needsDownload = true;
                                listItem.grayed = false;
                                listItem.progress = 0;
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onProgressBytes(int id, long progress) {
                            }

                            @Override
                            public void onTotalSize(int id, long size) {
                            }

                            @Override
                            public void onProgress(int id, int progress) {
                                ListItem listItem = ItemManager.getInstance().getItem(version);
                                listItem.needsDownload = false;
                                listItem.grayed = true;
                                listItem.progress = progress;
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(int id) {
                                ListItem listItem = ItemManager.getInstance().getItem(version);
                                listItem.needsDownload = false;
                                listItem.grayed = false;
                                listItem.progress = 0;
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onStart(int id) {
                            }

                            @Override
                            public void onCancel(int id) {
                            }
                        });
                        downloader.start(false);
                        return false;
                    }
                }
            }
            SharedPreferencesUtils.setParam(HostApplication.getInstance().getHostContext(), BubbleConfig.decode(""), "" + version);
        }
        ItemManager.getInstance().selectItem(version);
        adapter.notifyDataSetChanged();
        return true;
    }

    public static boolean installVersionLegacy(Context context, int version, ItemAdapter adapter) {
        Context appContext = AppContextHelper.getAppContext();
        if (version <= 1) {
            SharedPreferencesUtils.setParam(appContext, ChanelMessageResponse.F(""), "" + version);
        } else {
            String backupPath = buildBackupPath(context, version);
            String versionPath = buildVersionPath(context, version);
            File versionFile = new File(versionPath);
            File backupFile = new File(backupPath);
            if (!isVersionPresent(backupPath)) {
                deleteFiles(backupFile, versionFile);
                ListItem item = ItemManager.getInstance().getItem(version);
                item.needsDownload = false;
                item.grayed = true;
                item.progress = 0;
                adapter.notifyDataSetChanged();
                Downloader downloader = new Downloader(version, String.format("", version), versionPath);
                downloader.setDownloadListener(new Downloader.DownloadListener() {
                    @Override
                    public void onError(int id) {
                        ListItem listItem = ItemManager.getInstance().getItem(version);
                        listItem.needsDownload = true;
                        listItem.grayed = false;
                        listItem.progress = 0;
                        adapter.notifyDataSetChanged();
                        VersionInstaller.deleteFiles(backupFile, versionFile);
                    }

                    @Override
                    public void onProgressBytes(int id, long progress) {
                    }

                    @Override
                    public void onTotalSize(int id, long size) {
                    }

                    @Override
                    public void onProgress(int id, int progress) {
                        ListItem listItem = ItemManager.getInstance().getItem(version);
                        listItem.needsDownload = false;
                        listItem.grayed = true;
                        listItem.progress = progress;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(int id) {
                        ListItem listItem = ItemManager.getInstance().getItem(version);
                        listItem.needsDownload = false;
                        listItem.grayed = false;
                        listItem.progress = 0;
                        adapter.notifyDataSetChanged();
                        // Move the downloaded file into place and select it
                        try {
                            FileUtils.copyFile(versionPath, backupPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), UpgradeResponse.F(""), "" + id);
                        ItemManager.getInstance().selectItem(id);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onStart(int id) {
                    }

                    @Override
                    public void onCancel(int id) {
                    }
                });
                downloader.start(false);
                return false;
            }
            SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), BubbleConfig.decode(""), "" + version);
        }
        ItemManager.getInstance().selectItem(version);
        adapter.notifyDataSetChanged();
        return true;
    }
}
