/*
 * Launches targetPackage's app through MultActivityManager after a chain of checks. onCreate reads
 * the package from the intent and starts the chain. checkPermission shows a permission dialog
 * until permission is granted or the dialog is skipped, checkNotification may ask the user to
 * enable notifications, and launchApp then decides whether to install the plugin, reinstall it, or
 * start it directly. Installs run on background threads and post their UI updates and launches
 * through uiHandler. installHandler lets ArmUpdateDialog hand back an APK path. The skip flags
 * stop a dialog from reappearing, and onActivityResult re-enters the chain when a settings or
 * request screen returns.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.ArmUpdateDialog;
import com.com.wechat.special.lib.UpdateDialog;
import com.com.wechat.special.lib.VipStatusManager;
import com.multiboxing.lib.utils.FileCopier;
import com.umeng.analytics.MobclickAgent;
import com.welnovo.lib.FloatingBall;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import java.io.File;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppUninstaller;
import unnamed.ApkStore;
import unnamed.DialogCallback;
import unnamed.FileHasher;
import unnamed.MultActivityManager;
import unnamed.NativeLibInstaller;
import unnamed.OaidSupport2;
import unnamed.PermissionDialog;
import unnamed.NotificationHelper;
import unnamed.PermissionHelper;
import unnamed.PluginInfo;
import unnamed.ReflectiveFactory;
import unnamed.ResIds;
import unnamed.CipherText;
import unnamed.HostApplication;
import unnamed.StringResolverD;
import unnamed.StringUtils;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class DoubleOpenActivity extends Activity {

    /**
     * Static, so every instance shares it; each onCreate overwrites it from the intent extra.
     */
    public static String targetPackage = "";

    /**
     * Compared with targetPackage in installAndLaunch; a match enables the ABI and version upgrade
     * dialogs and the APK cache copy.
     */
    public static String specialPackage = "";

    TextView txtMain;
    TextView txtKefu;
    TextView txtBiantai;

    UpdateDialog updateDialog;

    ArmUpdateDialog armUpdateDialog;

    /**
     * Version code of targetPackage as installed on the device, 0 when it is absent. launchApp
     * sets it, and checkUpgrade's minver and maxver rules compare against it.
     */
    int installedVersion = 0;

    /**
     * Set when the user skips the permission dialog, so the next checkPermission pass falls
     * through to checkNotification instead of showing the dialog again.
     */
    private boolean permissionSkipped = false;

    /**
     * Set when the notification prompt is skipped, so a later checkNotification pass goes straight
     * to launchApp.
     */
    private boolean notifySkipped = false;

    // Installs the APK whose path arrives with message 1
    private Handler installHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // ArmUpdateDialog receives this handler; a message with what 1 carries the APK path in
            // obj, and installApk does its work on its own thread, so this stays short on the main
            // thread.
            if (msg.what == 1) {
                installApk(msg.obj.toString());
            }
        }
    };

    /**
     * Created during field initialisation, which runs on the main thread for an Activity, so
     * Runnables posted from worker threads run their view updates and launches there.
     */
    final Handler uiHandler   = new Handler();

    final String tag = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 9999 re-checks permission and 1111 goes straight to launchApp. The result-code
        // switch runs independently of the request code, so a result of 1000 re-checks permission
        // whatever the request was.
        switch (requestCode) {
            case 9999:
                checkPermission();
                break;
            case 1111:
                launchApp();
                break;
        }
        switch (resultCode) {
            case 1000:
                checkPermission();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(ResIds.Layout.activity_double_open);

        // Must be set before checkPermission starts the chain, because every later step reads
        // targetPackage.
        targetPackage = getIntent().getStringExtra(CipherText.decrypt(""));
        checkPermission();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialog cleanup checks AppConfig.armType, the same value installAndLaunch used to choose
        // the dialog kind: ArmUpdateDialog is released and UpdateDialog is dismissed.
        if(AppConfig.armType == 1){
            if(armUpdateDialog != null)
            {
                armUpdateDialog.release();
            }
        }else{
            if(updateDialog != null) {
                updateDialog.dismiss();
            }
        }

    }

    private void checkPermission() {
        // Only the NEEDED state blocks the chain; any other state continues to the notification
        // step.
        if (PermissionHelper.getStatus() == PermissionHelper.PermissionState.NEEDED) {
            if (!permissionSkipped) {
                PermissionDialog permissionDialog = new PermissionDialog(HostApplication.getInstance().getHostContext(), this);
                permissionDialog.setCallback(new DialogCallback() {
                    @Override
                    public void onResult(int result) {
                        // Result 1 means skip, and the recursive call now passes the skip check
                        // and reaches checkNotification. Result 2 starts the system request, and
                        // the chain resumes from onActivityResult.
                        if (result == 1) {
                            permissionSkipped = true;
                            checkPermission();
                        } else if (result == 2) {
                            PermissionHelper.requestPermission(DoubleOpenActivity.this);
                        }
                    }
                });
                permissionDialog.show(-13);
                // Returning here stops the chain until the dialog callback or onActivityResult
                // calls checkPermission again.
                return;
            }
        }

        checkNotification();
    }

    private void checkNotification() {
        try {
            OrderInfoResponse orderInfoResponse = UserSession.loadOrderInfo(DoubleOpenActivity.this);
            // The prompt needs three conditions: the stored order info enables it (ispop 1), the
            // user preference allows it, and notifications are off for this app. Any exception in
            // these checks is printed, and launchApp still runs.
            if (orderInfoResponse != null &&orderInfoResponse.getIspop() == 1) {
                boolean isPopOpen;
                isPopOpen = SharedPreferencesUtils.IsNotifyShow(DoubleOpenActivity.this);
                if (isPopOpen && !NotificationHelper.isNotificationEnabled(DoubleOpenActivity.this)) {
                    if (!notifySkipped) {
                        String appLabel = "";
                        // The target's label is looked up only when OaidSupport2 reports support;
                        // otherwise the dialog gets an empty label.
                        if (OaidSupport2.isSupported()) {
                            appLabel = DoubleOpenActivity.getAppLabel(DoubleOpenActivity.this, targetPackage);
                        }
                        NotifyDialog dialog = new NotifyDialog(HostApplication.getInstance().getHostContext(), DoubleOpenActivity.this, appLabel);
                        dialog.setListener(new DialogCallback() {
                            @Override
                            public void onResult(int result) {

                                if (result == 1) {
                                    notifySkipped = true;
                                    // Skipping launches at once; result 2 only opens the
                                    // notification settings and does not launch from here.
                                    launchApp();
                                } else if (result == 2) {
                                    NotificationHelper.openNotificationSettings(DoubleOpenActivity.this);
                                }


                            }
                        });
                        dialog.show(-13);
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no prompt is needed, when the prompt was already skipped, or after an
        // exception.
        launchApp();
    }

    private void launchApp() {

        try {
            // Adopts the stored platform type only for values 1 or 2; any other value leaves
            // AppConfig.armType unchanged. installAndLaunch later uses it to choose the dialog
            // kind.
            OrderInfoResponse info = UserSession.loadOrderInfo(this);
            if (info != null) {
                //平台
                int armType = info.getArmtype();
                if (armType == 1 || armType == 2) {
                    AppConfig.armType = info.getArmtype();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // txtBiantai simply finishes this screen, and txtKefu opens CustomerServiceActivity.
        // FLAG_ACTIVITY_NEW_TASK is added because that start goes through the host context rather
        // than through this activity.
        txtBiantai = findViewById(ResIds.Id.txtBiantai);
        txtBiantai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoubleOpenActivity.this.finish();
            }
        });
        txtKefu = findViewById(ResIds.Id.txtKefu);
        txtKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoubleOpenActivity.this, CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostApplication.getInstance().getHostContext().startActivity(intent);
            }
        });

        txtMain = findViewById(ResIds.Id.txtMain);

        // Must be read before checkUpgrade runs, because its minver and maxver rules compare
        // against this value.
        installedVersion = getInstalledVersion();

        // With no plugin record, this is a first install, so installAndLaunch(false) is called.
        PluginInfo info = AppUninstaller.getInstance().getPluginInfo(targetPackage);
        if (info == null) {
            installAndLaunch(false);
            return;
        }
        // A nonzero result means this process's 64-bit flag differs from what hasAbiInApk reports
        // for info.abi, so the plugin is reinstalled as an update.
        int sysAbi = checkAbi(info.abi);
        if (sysAbi != 0) {
            installAndLaunch(true);
            return;
        }
        // Example: the device has version 120 and the plugin holds 110, so the plugin is stale. It
        // is reinstalled only when checkUpgrade returns 0. A nonzero result, or a missing version,
        // falls through and launches the existing plugin.
        if (installedVersion > 0 && info.versionCode > 0 && info.versionCode < installedVersion) {
            String apkFile = getApkPath(this, targetPackage);
            int upgradeAbi = checkUpgrade(apkFile);
            if (upgradeAbi == 0) {
                installAndLaunch(true);
                return;
            }
        }
            // A null launch intent shows an error and reports the package, device model, IMEI and
            // OS version to analytics.
            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(targetPackage);
            if (LaunchIntent == null) {
                showError(CipherText.decrypt(""));
                MobclickAgent.reportError(DoubleOpenActivity.this, new StringBuilder().insert(0,VipStatusManager.decodeXor("")).append(targetPackage).append(CipherText.decrypt("")).append(DeviceInfo.model).append(VipStatusManager.decodeXor("")).append(DeviceInfo.imei).append(CipherText.decrypt("")).append(DeviceInfo.osVersion).toString());

                return;
            }
            // finishLater then closes this screen once the launch has been handed off.
            MultActivityManager.getInstance().startActivity(LaunchIntent, 0);

            finishLater();
    }

    /**
     * Linear scan over installed packages; 0 means targetPackage is not installed, and launchApp's
     * stale-version check then skips the reinstall.
     */
    public int getInstalledVersion() {
        int version = 0;
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equals(targetPackage)) {
                version = packageInfo.versionCode;
            }
        }
        return version;

    }

    /**
     * The thread only posts finish() to the main thread, so this screen finishes after the current
     * main-thread work completes; no delay is added.
     */
    private void finishLater() {
        new Thread(VipStatusManager.decodeXor("")) {
            @Override
            public void run() {
                try {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DoubleOpenActivity.this.finish();
                        }
                    });

                } catch (Exception ex) {

                }
            }
        }.start();
    }

    /**
     * Hides the close button and shows the customer-service link beside the message, so after a
     * failure the user can reach support.
     */
    private void showError(final String msg) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DoubleOpenActivity.this.txtBiantai.setVisibility(View.GONE);
                DoubleOpenActivity.this.txtKefu.setVisibility(View.VISIBLE);
                DoubleOpenActivity.this.txtMain.setVisibility(View.VISIBLE);
                DoubleOpenActivity.this.txtMain.setText(msg);
            }
        });
    }

    /**
     * Progress text: the customer-service link is hidden and txtBiantai is left as it is.
     */
    private void showMessage(final String msg) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DoubleOpenActivity.this.txtKefu.setVisibility(View.GONE);
                DoubleOpenActivity.this.txtMain.setVisibility(View.VISIBLE);
                DoubleOpenActivity.this.txtMain.setText(msg);
            }
        });
    }

    /**
     * Shows only the close button and hides the message and the customer-service link.
     */
    private void showBiantai() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DoubleOpenActivity.this.txtBiantai.setVisibility(View.VISIBLE);
                DoubleOpenActivity.this.txtKefu.setVisibility(View.GONE);
                DoubleOpenActivity.this.txtMain.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs on a worker thread. For specialPackage, checkUpgrade first decides whether an upgrade
     * dialog replaces the install. Otherwise it shows progress text, verifies the APK with
     * verifyPlugin, caches a copy for specialPackage, and then posts the launch.
     */
    private void installAndLaunch(final boolean isUpdate) {
        new Thread(VipStatusManager.decodeXor("")) {
            @Override
            public void run() {
                try {
                    // The source APK is the installed app's sourceDir, or an empty string when the
                    // package is not installed.
                    String apkFile = getApkPath(DoubleOpenActivity.this, targetPackage);
                    if(targetPackage.equals(specialPackage))
                    {
                        int upgradeAbi = checkUpgrade(apkFile);
                        if(upgradeAbi == 1)
                        {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On platform type 1, a cached APK for this mode is installed
                                    // directly when one exists, and the download dialog appears
                                    // only if there is none. Other types always show UpdateDialog.
                                    if(AppConfig.armType == 1 ){
                                        if(!installFromCache(targetPackage,1)){
                                            armUpdateDialog = new ArmUpdateDialog(DoubleOpenActivity.this, installHandler, targetPackage,1);
                                            armUpdateDialog.show(-13);
                                        }
                                    }else{
                                        updateDialog = new UpdateDialog(DoubleOpenActivity.this, targetPackage,1);
                                        updateDialog.show(-13);
                                    }

                                }
                            });
                            return;
                        }
                        else if(upgradeAbi == 2)
                        {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(AppConfig.armType == 1 ){
                                        if(!installFromCache(targetPackage,2))
                                        {
                                            armUpdateDialog = new ArmUpdateDialog(DoubleOpenActivity.this, installHandler, targetPackage,2);
                                            armUpdateDialog.show(-13);
                                        }
                                    }
                                    else
                                    {
                                        updateDialog = new UpdateDialog(DoubleOpenActivity.this, targetPackage,2);
                                        updateDialog.show(-13);
                                    }
                                }
                            });
                            return;
                        }
                    }

                    // isUpdate only selects which progress text is shown.
                    if(!isUpdate)
                        showMessage(ApkStore.decode((Object) ""));
                    else
                        showMessage(StringResolverD.resolve(""));

                    int instResult =  AppUninstaller.getInstance().verifyPlugin(apkFile,2);
                    // A negative result ends with an error only for a first install; a failed
                    // update falls through and still tries to launch the existing copy.
                    if (instResult < 0 && !isUpdate ) {
                        showError(ApkStore.decode((Object) ""));
                        MobclickAgent.reportError(DoubleOpenActivity.this, new StringBuilder().insert(0, StringResolverD.resolve("")).append(targetPackage).append(ApkStore.decode((Object) "")).append(DeviceInfo.model).append(StringResolverD.resolve("")).append(DeviceInfo.imei).append(ApkStore.decode((Object) "")).append(DeviceInfo.osVersion).toString());
                        return;
                    }
                    else
                    {
                        if(targetPackage.equals(specialPackage))
                        {
                            // The cache slot follows checkUpgrade's modes: an APK for which
                            // hasAbiInApk is true goes to mode 1, any other to mode 2, which is
                            // where installFromCache later looks.
                            boolean is64 = NativeLibInstaller.hasAbiInApk(apkFile);
                            String apkMd5 = FileHasher.hash(new File(apkFile));
                            String cachePath=AppFilePaths.getCacheFilePath(DoubleOpenActivity.this,targetPackage,!is64 ? 2:1);

                            File cacheFile = new  File(cachePath);
                            // mkdirs creates the full cachePath as a directory; deleting that
                            // empty directory leaves the parent directories in place so the copy
                            // can create a file there.
                            cacheFile.mkdirs();//创建多级目录
                            if(cacheFile.exists())
                            {
                                cacheFile.delete();
                            }
                            FileCopier.copy(apkFile,cachePath);
                            // On a hash mismatch the copy is deleted, so installFromCache cannot
                            // pick up a file whose hash differs from the source. The launch still
                            // proceeds.
                            if(!apkMd5.equals(FileHasher.hash(cacheFile)))
                            {
                                cacheFile.delete();
                            }
                        }
                    }
                    // The launch intent is resolved on the main thread, after verification.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(targetPackage);
                            if (LaunchIntent == null) {
                                showError(StringUtils.decode(""));
                                MobclickAgent.reportError(DoubleOpenActivity.this, new StringBuilder().insert(0, UpgradeResponse.F("")).append(targetPackage).append(StringUtils.decode("")).append(DeviceInfo.model).append(UpgradeResponse.F("")).append(DeviceInfo.imei).append(StringUtils.decode("")).append(DeviceInfo.osVersion).toString());

                                return;
                            }
                            MultActivityManager.getInstance().startActivity(LaunchIntent, 0);

                            DoubleOpenActivity.this.finish();
                        }
                    });
                } catch (Exception ex) {
                    // Any exception during the install is printed, reported to analytics and shown
                    // as an error.
                    ex.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, ex);
                    showError(StringResolverD.resolve(""));
                }
            }
        }.start();
    }

    /**
     * Returns 0 when nothing needs to change; otherwise 1 if this process is 64-bit, else 2. A
     * forced upgrade comes from order info: useser 1, installed version below minver, or at or
     * above maxver, and a bound of 0 disables its check. Example: minver 100, maxver 0, installed
     * version 95, so the upgrade is forced and a 64-bit process gets 1 even though the ABIs match.
     * An installed version of 0 is also below any positive minver.
     */
    private int checkUpgrade(String apkFile) {
        boolean sysIs64 = NativeLibInstaller.is64BitProcess();
        boolean plugIs64 = NativeLibInstaller.hasAbiInApk(apkFile);
        OrderInfoResponse info = UserSession.loadOrderInfo(this);
        boolean forceUpgrade = false;
        if (info != null) {
            //使用版本
            int userser = info.getUseser();
            int minver = info.getMinver();
            int maxver = info.getMaxver();
            if (userser == 1) {
                forceUpgrade = true;
            }
            if (minver > 0 && installedVersion < minver) {
                forceUpgrade = true;
            }
            if (maxver > 0 && installedVersion >= maxver) {
                forceUpgrade = true;
            }
        }
        if (sysIs64 != plugIs64 || forceUpgrade) {
            return sysIs64 ? 1 : 2;
        }
        return 0;
    }

    /**
     * Installs from the cache only when the file exists and is non-empty. It returns true as soon
     * as installApk's thread has started, before the install result is known.
     */
    private boolean installFromCache(String pkg,int mode)
    {
        boolean success = false;
        String filename = AppFilePaths.getCacheFilePath(DoubleOpenActivity.this,pkg,mode);
        File file = new File(filename);
        if (file.exists() && file.length() > 0) {
            installApk(filename);
            success = true;
        }
        return success;
    }

    /**
     * Same ABI comparison as checkUpgrade but without the order-info rules: 0 on a match,
     * otherwise 1 for a 64-bit process and 2 for a 32-bit one.
     */
    private int checkAbi(String apkFile) {
        boolean sysIs64 = NativeLibInstaller.is64BitProcess();
        boolean plugIs64 = NativeLibInstaller.hasAbiInApk(apkFile);
        if (sysIs64 != plugIs64)
            return sysIs64 ? 1 : 2;
        return 0;
    }

    /**
     * Reached from installHandler and installFromCache. Unlike installAndLaunch, a negative
     * verifyPlugin result is always treated as fatal, and no cache copy is made.
     */
    private void installApk(final String apkPath) {
        new Thread(CipherText.decrypt("")) {
            @Override
            public void run() {
                try {
                    DoubleOpenActivity.this.showMessage(ReflectiveFactory.xorDecode(""));

                    int instResult = AppUninstaller.getInstance().verifyPlugin(apkPath,2);
                    if (instResult < 0) {
                        showError(StringResolverD.resolve(""));
                        MobclickAgent.reportError(DoubleOpenActivity.this, new StringBuilder().insert(0, ReflectiveFactory.xorDecode("")).append(targetPackage).append(StringResolverD.resolve("")).append(DeviceInfo.model).append(ReflectiveFactory.xorDecode("")).append(DeviceInfo.imei).append(StringResolverD.resolve("")).append(DeviceInfo.osVersion).toString());
                        return;
                    }
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(targetPackage);
                            if (LaunchIntent == null) {
                                showError(FloatingBall.decodeXor(""));
                                MobclickAgent.reportError(DoubleOpenActivity.this, new StringBuilder().insert(0, ApkStore.decode((Object) "")).append(targetPackage).append(FloatingBall.decodeXor("")).append(DeviceInfo.model).append(ApkStore.decode((Object) "")).append(DeviceInfo.imei).append(FloatingBall.decodeXor("")).append(DeviceInfo.osVersion).toString());
                                return;
                            }
                            MultActivityManager.getInstance().startActivity(LaunchIntent, 0);
                            DoubleOpenActivity.this.finish();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, ex);
                    showError(ReflectiveFactory.xorDecode(""));
                }
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the analytics session to match the activity lifecycle.
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Scans every installed package linearly and loads the label through the host application's
     * PackageManager. It returns an empty string when the package is not found or any exception
     * occurs.
     */
    public static String getAppLabel(Context context, String packageName) {
        String appLabel = "";
        try {
            PackageInfo packageInfo = null;

            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);

            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packApp = packages.get(i);
                if (packApp.packageName.equals(packageName)) {

                    packageInfo = packApp;
                    appLabel = packageInfo.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return appLabel.isEmpty() ? "" : appLabel;
    }

    /**
     * Returns the sourceDir of the matching package, or an empty string when it is not installed.
     * Unlike getAppLabel, exceptions are not caught here.
     */
    public static String getApkPath(Context context, String packageName) {
        String apkPath = "";
        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packApp = packages.get(i);
            if (packApp.packageName.equals(packageName)) {

                packageInfo = packApp;
                apkPath = packageInfo.applicationInfo.sourceDir;
            }
        }
        return apkPath;
    }
}
