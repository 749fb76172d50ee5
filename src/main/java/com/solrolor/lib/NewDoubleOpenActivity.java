/*
 * Launches the package named in the starting intent inside the multi-open environment, after a
 * permission prompt and a notification prompt. onCreate stores targetPackage and calls
 * checkPermission, which falls through to checkNotice, which falls through to initViews. Each
 * dialog's skip answer re-enters this chain, and its other answer starts a system request whose
 * return comes back through onActivityResult. initViews copies the stored OrderInfoResponse
 * settings into AppConfig, then either launches the app at once or calls checkAndLaunch.
 * checkAndLaunch may first turn to a cached APK, a dialog or a downloader chosen by process
 * bitness. Worker threads change the UI only by posting to handler, usually through showMessage
 * and showError.
 */
package com.solrolor.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.newbeautypanel.activity.BaseActivity;
import com.com.wechat.special.lib.MenuItem2;
import com.com.wechat.special.lib.ScreenUtils;
import com.com.wechat.special.lib.UpdateDialog;
import com.com.wechat.special.lib.VipStatusManager;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.io.File;

import unnamed.AppConfig;
import unnamed.ApkStore;
import unnamed.AppUninstaller;
import unnamed.DialogCallback;
import unnamed.FileHasher;
import unnamed.HostApplication;
import unnamed.MultActivityManager;
import unnamed.NativeLibInstaller;
import unnamed.NotificationHelper;
import unnamed.ConfirmDialog;
import unnamed.OaidSupport2;
import unnamed.PermissionDialog;
import unnamed.PermissionHelper;
import unnamed.PluginInfo;
import unnamed.RecordStore;
import unnamed.ResIds;
import unnamed.ShareStrings;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.ToastHelper;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class NewDoubleOpenActivity extends BaseActivity {
    /**
     * These layout and text fields stay null until initViews runs, so showMessage, showError and
     * showMain must not run before it.
     */
    private LinearLayout mainLayout;
    private LinearLayout errorLayout;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper; the worker threads post all their UI changes here.
     */
    final Handler handler = new Handler();
    TextView exitText;
    TextView mainText;
    private TextView errorText;
    private TextView directText;
    /**
     * Static, so every instance shares it. checkAndLaunch takes the bitness-specific install and
     * APK-copy branches only when targetPackage equals this value.
     */
    public static String unsetPackage = "";
    /**
     * Static and overwritten in each onCreate; the dialogs, worker threads and launch steps all
     * read it afterwards.
     */
    public static String targetPackage = "";
    /**
     * Only one of the two dialogs is created, chosen by AppConfig.armType; onDestroy cancels the
     * download of whichever one exists.
     */
    UpdateDialog updateDialog;
    com.com.wechat.special.lib.ArmUpdateDialog armUpdateDialog;
    final String emptyValue = "";

    /**
     * Installed version of targetPackage, filled by initViews. A value of 0 means not installed or
     * unreadable, and it turns off the version comparison in initViews. resolveMode checks it
     * against minver and maxver.
     */
    int appVersionCode = 0;

    /**
     * Set once the user skips the permission dialog, so the re-entrant checkPermission call moves
     * on to checkNotice instead of showing the dialog again.
     */
    private boolean permissionSkipped = false;

    /**
     * Set when the notification dialog is skipped; checkNotice then no longer prompts.
     */
    private boolean notifySkipped = false;

    /**
     * Reads the package through the given context's PackageManager and loads the label with the
     * host application's PackageManager. Any failure, such as a package that is not installed, is
     * printed and returns an empty string.
     */
    public static String getAppLabel(Context mContext, String packageName) {
        String applationLabel = "";
        try {

            PackageManager pm = mContext.getPackageManager();

            ApplicationInfo applicationInfo = pm.getPackageInfo(packageName, 0).applicationInfo;

            applationLabel = applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (applationLabel.isEmpty()) {
            applationLabel = "";
        }
        return applationLabel;
    }

    /**
     * Passed to ArmUpdateDialog and ArmDownloader in checkAndLaunch. Message what 0x01 carries an
     * APK path in obj, which installApk then processes; 0x02 switches the screen to the error
     * view.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    installApk(msg.obj.toString());
                    break;
                case 0x02:
                    showError(MenuItem2.decode(""));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIds.Layout.activity_double_open_new);
        setTransparentStatusBar();
        // Must be set before checkPermission starts the chain, because every later step reads
        // targetPackage.
        targetPackage = getIntent().getStringExtra(ScreenUtils.decode(""));
        checkPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9999 runs the permission check again and 1111 goes straight to initViews.
        // The resultCode switch below is checked separately, so a result code of 1000 also runs
        // checkPermission again.
        if (requestCode == 9999) {
            checkPermission();
        } else if (requestCode == 1111) {
            initViews();
        }

        switch (resultCode) {
            case 1000:
                checkPermission();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the armType branch checkAndLaunch used, so the dialog it created, if any, stops
        // its download when the activity goes away.
        if (AppConfig.armType == 1) {
            if (armUpdateDialog != null) {
                armUpdateDialog.cancelDownload();
            }
        } else {
            if (updateDialog != null) {
                updateDialog.cancelDownload();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics session for this screen opens and closes with it.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Returns 0 when targetPackage is not installed or the lookup throws; initViews reads 0 as
     * unknown.
     */
    public int getInstalledVersion() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(targetPackage, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void checkPermission() {
        // Prompts only while the state is REQUIRED and the user has not skipped. Result 1 marks
        // the prompt skipped and recurses, which reaches checkNotice; result 2 starts the system
        // request, and its return arrives in onActivityResult.
        if (PermissionHelper.getPermissionState() == PermissionHelper.State.REQUIRED && !permissionSkipped) {
            PermissionDialog dialog = new PermissionDialog(HostApplication.getInstance().getHostContext(), this);
            dialog.setListener(new DialogCallback() {
                @Override
                public void onResult(int result) {
                    if (result == 1) {
                        permissionSkipped = true;
                        checkPermission();
                    } else if (result == 2) {
                        PermissionHelper.requestPermission(NewDoubleOpenActivity.this);
                    }
                }
            });
            dialog.show(-13);
        } else {
            checkNotice();
        }
    }

    /**
     * Prompts only when the config's ispop is 1, the prompt preference is on, notifications are
     * off and the user has not skipped. A null config or any exception falls through to initViews.
     */
    private void checkNotice() {
        try {
            OrderInfoResponse config = UserSession.loadOrderInfo(this);
            if (config != null && config.getIspop() == 1 && SharedPreferencesUtils.IsNotifyShow(this)
                    && !NotificationHelper.isEnabled(this) && !notifySkipped) {
                String appLabel;
                // Without OaidSupport2 support the dialog gets an empty app label.
                if (OaidSupport2.isSupported()) {
                    appLabel = getAppLabel(this, targetPackage);
                } else {
                    appLabel = "";
                }
                NotifyDialog dialog = new NotifyDialog(HostApplication.getInstance().getHostContext(), this, appLabel);
                dialog.setListener(new DialogCallback() {
                    @Override
                    public void onResult(int result) {
                        if (result == 1) {
                            notifySkipped = true;
                            initViews();
                        } else if (result == 2) {
                            NotificationHelper.requestEnable(NewDoubleOpenActivity.this);
                        }
                    }
                });
                dialog.show(-13);
                // Returning here leaves the call to initViews to the dialog's skip answer or to
                // onActivityResult.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
    }

    private void initViews() {

        try {
            final OrderInfoResponse config = UserSession.loadOrderInfo(this);
            if (config != null) {
                // Only armtype 1 or 2 replaces AppConfig.armType; other values keep the earlier
                // setting. ishh 1 turns the arm dialog off, and any nonzero skipoat sets skipOat.
                int armType = config.getArmtype();
                if (armType == 1 || armType == 2) {
                    AppConfig.armType = config.getArmtype();
                }
                if (config.getIshh() == 1) {
                    AppConfig.useArmDialog = false;
                } else {
                    AppConfig.useArmDialog = true;
                }

                if (config.getSkipoat() == 0) {
                    AppConfig.skipOat = false;
                } else {
                    AppConfig.skipOat = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        exitText = findViewById(ResIds.Id.txtBiantai);
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView kefuText = findViewById(ResIds.Id.txtKefu);

        kefuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK is added because the intent is started from the host
                // context rather than from this activity.
                Intent intent = new Intent(NewDoubleOpenActivity.this, CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostApplication.getInstance().getHostContext().startActivity(intent);
            }
        });
        mainText = findViewById(ResIds.Id.txtMain);
        mainLayout = findViewById(ResIds.Id.ll_main);
        ImageView loadingImg = findViewById(ResIds.Id.iv_loading);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, ResIds.Anim.rotate_anim);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // Spins the loading icon at a steady speed while the launch work runs.
        loadingImg.startAnimation(rotateAnim);
        errorLayout = findViewById(ResIds.Id.ll_error);
        errorText = findViewById(ResIds.Id.tv_error);
        directText = findViewById(ResIds.Id.txtDirect);
        directText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the running flag; showError shows this link only while that flag is true.
                SharedPreferencesUtils.SetRunning(currentActivity, false);
                ToastHelper.show(VipStatusManager.decodeXor(""));
            }
        });
        // Must be read before the PluginInfo comparison below and before resolveMode, because both
        // use appVersionCode.
        appVersionCode = getInstalledVersion();
        // With no PluginInfo, checkAndLaunch(false) takes the first-load path. When a PluginInfo
        // exists, a bitness mismatch, or an entry older than the installed app whose resolveMode
        // is 0, takes the update path. For example, info.versionCode 100 against an installed 120
        // with resolveMode 0 returns through checkAndLaunch(true).
        PluginInfo info = AppUninstaller.getInstance().getPluginInfo(targetPackage);
        if (info == null) {
            checkAndLaunch(false);
        } else {
            if (checkArch(info.arch) != 0) {
                checkAndLaunch(true);
                return;
            } else if (appVersionCode > 0 && info.versionCode > 0 && info.versionCode < appVersionCode) {
                String sourceDir = getSourceDir(this, targetPackage);
                if (resolveMode(sourceDir) == 0) {
                    checkAndLaunch(true);
                    return;
                }
            }
            // Reached when nothing needs updating, or when an older entry's resolveMode is
            // nonzero. A null launch intent shows an error and reports the package and device
            // fields to analytics.
            Intent intent = getPackageManager().getLaunchIntentForPackage(targetPackage);
            if (intent == null) {
                showError(ScreenUtils.decode(""));
                MobclickAgent.reportError(this, StringUtils.decodeString("") + targetPackage + ScreenUtils.decode("") + DeviceInfo.model + StringUtils.decodeString("") + DeviceInfo.imei + ScreenUtils.decode("") + DeviceInfo.osVersion);
            } else {
                MultActivityManager.getInstance().startActivity(intent, 0);
                finishDelayed();
            }
        }
    }

    /**
     * Uses the cached APK only when the file exists and is not empty, and hands it to installApk.
     * Otherwise it returns false, and the caller falls back to a dialog or a downloader.
     */
    private boolean installFromCache(String targetPkg, int installerType) {
        String filePath = AppFilePaths.getCacheFilePath(this, targetPkg, installerType);
        File pluginFile = new File(filePath);
        if (pluginFile.exists() && pluginFile.length() > 0) {
            installApk(filePath);
            return true;
        } else {
            return false;
        }
    }

    // 0 when the APK's ABI matches the process and no override applies; otherwise 1 for a 64-bit process, 2 for 32-bit
    private int resolveMode(String filePath) {
        // useser 1 forces the installer path, and minver and maxver each count only when positive.
        // For example, appVersionCode 600 with maxver 500 sets useInstaller, so a 64-bit process
        // gets 1 even when the APK's bitness matches. With useser, minver and maxver all 0 and
        // matching bitness, the result is 0.
        boolean processIs64 = NativeLibInstaller.is64BitProcess();
        boolean apkIs64 = NativeLibInstaller.hasAbiInApk(filePath);
        boolean useInstaller = false;
        OrderInfoResponse config = UserSession.loadOrderInfo(this);
        if (config != null) {
            int nowVer = appVersionCode;
            int useser = config.getUseser();
            int minver = config.getMinver();
            int maxver = config.getMaxver();

            if (useser == 1) {
                useInstaller = true;
            }
            if (minver > 0 && nowVer < minver) {
                useInstaller = true;
            }
            if (maxver > 0 && nowVer >= maxver) {
                useInstaller = true;
            }
        }

        if (processIs64 != apkIs64 || useInstaller) {
            return processIs64 ? 1 : 2;
        } else {
            return 0;
        }
    }

    /**
     * Returns an empty string when the package is not installed or the lookup throws.
     */
    public static String getSourceDir(Context ctx, String pkg) {
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(pkg, 0);
            return packageInfo.applicationInfo.sourceDir;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs on a worker thread because it may hash and copy the whole APK; the UI is changed only
     * through showMessage, showError and handler.post.
     */
    private void checkAndLaunch(final boolean isUpdate) {
        new Thread(StringUtils.decodeString("")) {
            @Override
            public void run() {
                try {
                    String targetSourceDir = getSourceDir(NewDoubleOpenActivity.this, targetPackage);
                    // Types 1 and 2 return before the launch below; the cached APK, the dialog or
                    // the downloader then continues the work, through messageHandler when the arm
                    // dialog or downloader is used.
                    if (targetPackage.equals(unsetPackage)) {
                        int installerType = resolveMode(targetSourceDir);
                        if (installerType == 1) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // armType 1 first tries the cached APK for this bitness, then
                                    // picks the arm dialog or the downloader by useArmDialog. Any
                                    // other armType uses UpdateDialog.
                                    if (AppConfig.armType == 1) {
                                        if (installFromCache(targetPackage, 1)) {
                                            return;
                                        }
                                        if (AppConfig.useArmDialog) {
                                            armUpdateDialog = new com.com.wechat.special.lib.ArmUpdateDialog(NewDoubleOpenActivity.this, messageHandler, targetPackage, 1);
                                            armUpdateDialog.show(-13);
                                        } else {
                                            new com.com.wechat.special.lib.ArmDownloader(NewDoubleOpenActivity.this, messageHandler, targetPackage, 1).fetchResponseAsync();
                                        }
                                    } else {
                                        updateDialog = new UpdateDialog(NewDoubleOpenActivity.this, targetPackage, 1);
                                        updateDialog.show(-13);
                                    }
                                }
                            });
                            return;
                        } else if (installerType == 2) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConfig.armType == 1) {
                                        if (installFromCache(targetPackage, 2)) {
                                            return;
                                        }

                                        if (AppConfig.useArmDialog) {
                                            armUpdateDialog = new com.com.wechat.special.lib.ArmUpdateDialog(NewDoubleOpenActivity.this, messageHandler, targetPackage, 2);
                                            armUpdateDialog.show(-13);
                                        } else {
                                            new com.com.wechat.special.lib.ArmDownloader(NewDoubleOpenActivity.this, messageHandler, targetPackage, 2).fetchResponseAsync();
                                        }
                                    } else {
                                        updateDialog = new UpdateDialog(NewDoubleOpenActivity.this, targetPackage, 2);
                                        updateDialog.show(-13);
                                    }
                                }
                            });
                            return;
                        }
                    }
                    // isUpdate only chooses which progress text is shown.
                    if (!isUpdate) {
                        String loadingText = ShareStrings.decodeString("");
                        showMessage(loadingText);
                    } else {
                        showMessage(OrderRequestBuilder.xorDecode(""));
                    }
                    AppUninstaller uninstaller = AppConfig.skipOat ? AppUninstaller.getInstance() : AppUninstaller.getInstance();
                    // A negative code stops a first load with an error report. For an update the
                    // flow carries on to the copy and launch steps.
                    int checkCode = uninstaller.checkVersion(targetSourceDir, 2);
                    if (checkCode < 0) {
                        if (!isUpdate) {
                            String errorMessage = OrderRequestBuilder.xorDecode("");
                            showError(errorMessage);
                            MobclickAgent.reportError(NewDoubleOpenActivity.this, ShareStrings.decodeString("") + targetPackage + OrderRequestBuilder.xorDecode("") + DeviceInfo.model + ShareStrings.decodeString("") + DeviceInfo.imei + OrderRequestBuilder.xorDecode("") + DeviceInfo.osVersion);
                            return;
                        }
                    }
                    // Copies the installed APK to the cache path for its bitness so
                    // installFromCache can reuse it later. If the copy's hash differs from the
                    // source's, the copy is deleted so a partial file is not reused.
                    if (targetPackage.equals(unsetPackage)) {
                        boolean apkIs64 = NativeLibInstaller.hasAbiInApk(targetSourceDir);
                        String targetSourceMd5 = FileHasher.hashFile(new File(targetSourceDir));
                        String apkFileSavePath = AppFilePaths.getCacheFilePath(NewDoubleOpenActivity.this, targetPackage, apkIs64 ? 1 : 2);
                        File fileApk = new File(apkFileSavePath);
                        // mkdirs creates the whole path including the final name as a directory,
                        // and delete then removes that last empty directory. This leaves the
                        // parent folders in place for the copy and also removes any old file at
                        // that path.
                        fileApk.mkdirs();
                        if (fileApk.exists()) {
                            fileApk.delete();
                        }
                        com.multiboxing.lib.utils.FileCopier.copy(targetSourceDir, apkFileSavePath);
                        File copyApkFile = new File(apkFileSavePath);
                        if (!targetSourceMd5.equals(FileHasher.hashFile(copyApkFile))) {
                            copyApkFile.delete();
                        }
                    }
                    // Launching and finishing must run on the main thread, so they are posted to
                    // handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(targetPackage);
                            if (launchIntent == null) {
                                showError(ApkStore.decodeString((Object) ""));
                                MobclickAgent.reportError(NewDoubleOpenActivity.this, RecordStore.decodeString("") + targetPackage + ApkStore.decodeString((Object) "") + DeviceInfo.model + RecordStore.decodeString("") + DeviceInfo.imei + ApkStore.decodeString((Object) "") + DeviceInfo.osVersion);
                            } else {
                                MultActivityManager.getInstance().startActivity(launchIntent, 0);
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception on this worker thread is printed, sent to analytics and shown
                    // as an error instead of escaping the thread.
                    e.printStackTrace();
                    MobclickAgent.reportError(NewDoubleOpenActivity.this, e);
                    String errorMessage = ShareStrings.decodeString("");
                    showError(errorMessage);
                }
            }
        }.start();
    }

    /**
     * Called from messageHandler with the APK path in the message or from installFromCache with a
     * cached file. It runs checkVersion on that file rather than on the installed source, and any
     * negative code stops it with an error.
     */
    private void installApk(final String apkPath) {
        new Thread(ScreenUtils.decode("")) {
            @Override
            public void run() {
                try {
                    String loadingText = com.com.wechat.special.lib.DisplayUtils.decryptString("");
                    showMessage(loadingText);
                    AppUninstaller uninstaller = AppConfig.skipOat ? AppUninstaller.getInstance() : AppUninstaller.getInstance();
                    int checkCode = uninstaller.checkVersion(apkPath, 2);
                    if (checkCode < 0) {
                        String errorMessage = StringDecoder.decodeString("");
                        showError(errorMessage);
                        MobclickAgent.reportError(NewDoubleOpenActivity.this, com.com.wechat.special.lib.DisplayUtils.decryptString("") + targetPackage + StringDecoder.decodeString("") + DeviceInfo.model + com.com.wechat.special.lib.DisplayUtils.decryptString("") + DeviceInfo.imei + StringDecoder.decodeString("") + DeviceInfo.osVersion);
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(targetPackage);
                            if (launchIntent == null) {
                                showError(ConfirmDialog.decodeString(""));
                                MobclickAgent.reportError(NewDoubleOpenActivity.this, PermissionHelper.decodeString("") + targetPackage + ConfirmDialog.decodeString("") + DeviceInfo.model + PermissionHelper.decodeString("") + DeviceInfo.imei + ConfirmDialog.decodeString("") + DeviceInfo.osVersion);
                            } else {
                                MultActivityManager.getInstance().startActivity(launchIntent, 0);
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(NewDoubleOpenActivity.this, e);
                    String errorMessage = com.com.wechat.special.lib.DisplayUtils.decryptString("");
                    showError(errorMessage);
                }
            }
        }.start();
    }

    /**
     * Applies the same bitness rule as resolveMode but without the config overrides: 0 on a match,
     * otherwise 1 for a 64-bit process and 2 for a 32-bit one.
     */
    private int checkArch(String apkFile) {
        final boolean processIs64 = NativeLibInstaller.is64BitProcess();
        if (processIs64 == NativeLibInstaller.hasAbiInApk(apkFile)) {
            return 0;
        }

        return processIs64 ? 1 : 2;
    }

    /**
     * Posting lets worker threads call this; it shows the progress layout and hides any error.
     */
    private void showMessage(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mainLayout.setVisibility(View.VISIBLE);
                mainText.setText(text);
                errorLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the exit text and progress layout, and shows directText only while the stored running
     * flag is still true.
     */
    private void showError(final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                exitText.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(error);
                boolean isRunning = SharedPreferencesUtils.IsRunning(currentActivity);
                if (isRunning) {
                    directText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Posts finish to the main handler from a new thread, so finish runs only after the current
     * main-thread work, such as the startActivity call just made, has returned.
     */
    private void finishDelayed() {
        new Thread(StringUtils.decodeString("")) {
            @Override
            public void run() {
                try {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Shows the exit text again and hides both the progress and error layouts, the opposite of
     * showError's hiding of exitText.
     */
    private void showMain() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                exitText.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
            }
        });
    }
}
