package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.lib.Downloader;
import com.welnovo.lib.FileUtils;
import com.welnovo.lib.StringUtils;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.bean.GetOtherfileResponse;

import java.io.File;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.ParamKeys;
import unnamed.FileHasher;
import unnamed.NavigationBarUtils;
import unnamed.ProcessUtils;
import unnamed.HostApplication;
import unnamed.ResIds;

public class UpdateDialog {
    private View.OnClickListener clickListener;
    private Context context;
    private Context dialogContext;
    Downloader downloader;
    private String packageName;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 0) {
                UpdateDialog.this.downloadButton.setText(ProcessUtils.xorDecode(""));
                UpdateDialog.this.downloadButton.setEnabled(true);
            } else if (msg.obj != null) {
                GetOtherfileResponse response = (GetOtherfileResponse) msg.obj;
                UpdateDialog.this.downloadApk(response);
            }
        }
    };
    private float heightRatio = 0.75f;
    private TextView text1View;
    private TextView text2View;
    private TextView text3View;
    private AnimDialogBuilder updateBuilder;
    private int updateType;
    private String appName = "";
    private String buttonText = "";
    private boolean transparent = false;
    private boolean showClose = false;
    private int backgroundColor = Color.parseColor(NavigationBarUtils.decryptString(""));
    private double cornerRadius = 8.0d;
    private double elevation = 2.0d;
    private boolean outsideTouchable = true;
    private int paddingDp = 44;
    private View dialogView;
    private LinearLayout contentLayout;
    private TextView downloadButton;
    private TextView customerServiceButton;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    public UpdateDialog(Context context, String packageName, int updateType) {
        this.context = context;
        this.dialogContext = context;
        this.packageName = packageName;
        this.updateType = updateType;
    }

    public static String getAppLabel(Context context, String packageName) {
        String appName = "";
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    appName = packageInfo.applicationInfo.loadLabel(HostApplication.getInstance().getPackageManager()).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName.isEmpty() ? "" : appName;
    }

    private void setButtonBackground() {
        downloadButton.setBackground(ShapeDrawables.roundedFill7());
    }

    public void cancelDownload() {
        try {
            if (this.downloader != null) {
                this.downloader.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchUpdateInfo() {
        new Thread() {
            @Override
            public void run() {
                GetOtherfileResponse response = BeautyApi.getOtherfile(UpdateDialog.this.updateType);
                Message message = new Message();
                if (response != null) {
                    message.what = response.getState();
                } else {
                    message.what = -1;
                }
                message.obj = response;
                UpdateDialog.this.handler.sendMessage(message);
            }
        }.start();
    }

    private void adjustLayoutHeight() {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(ParamKeys.decodeString(""));
        windowManager.getDefaultDisplay().getMetrics(this.displayMetrics);
        // Height follows the usable screen width at a fixed aspect ratio
        int targetHeight = (int) ((this.displayMetrics.widthPixels - DisplayUtils.dpToPx(this.context, this.paddingDp * 2)) / this.heightRatio);
        ViewGroup.LayoutParams params = this.contentLayout.getLayoutParams();
        params.height = targetHeight;
    }

    public void dismiss() {
        this.updateBuilder.dismiss(1);
    }

    private void downloadApk(GetOtherfileResponse response) {
        String url = response.getFurl();
        if (url == null || url.isEmpty()) {
            this.downloadButton.setEnabled(true);
            this.downloadButton.setText(NavigationBarUtils.decryptString(""));
            return;
        }
        File targetDir = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().getAbsolutePath()).append(ParamKeys.decodeString("")).append(this.context.getPackageName()).toString());
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }
        final String savePath;
        if (this.updateType == 1) {
            savePath = new StringBuilder().insert(0, targetDir.getAbsolutePath()).append(NavigationBarUtils.decryptString("")).append(this.packageName).append(ParamKeys.decodeString("")).toString();
        } else {
            savePath = new StringBuilder().insert(0, targetDir.getAbsolutePath()).append(NavigationBarUtils.decryptString("")).append(this.packageName).append(ParamKeys.decodeString("")).toString();
        }
        final File apkFile = new File(savePath);
        if (apkFile.exists()) {
            // Reuse an earlier download when its checksum still matches
            try {
                String fileMD5 = FileHasher.computeMd5(apkFile);
                if (fileMD5.toLowerCase().equals(response.getMd5().toLowerCase())) {
                    this.downloadButton.setEnabled(true);
                    this.downloadButton.setText(this.buttonText);
                    installApk(savePath);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            apkFile.delete();
        }
        this.downloader = new Downloader(0, url, savePath, true);
        this.downloader.setDownloadListener(new Downloader.DownloadListener() {
            @Override
            public void onStart(int callId) {
            }

            @Override
            public void onSuccess(int callId) {
                if (!UpdateDialog.matchesMd5(apkFile, response.getMd5())) {
                    apkFile.delete();
                    UpdateDialog.this.downloadButton.setEnabled(true);
                    UpdateDialog.this.downloadButton.setText(ConfigManager.xorDecode((Object) ""));
                    return;
                }
                UpdateDialog.this.downloadButton.setEnabled(true);
                UpdateDialog.this.downloadButton.setText(UpdateDialog.this.buttonText);
                UpdateDialog.this.installApk(savePath);
            }

            @Override
            public void onError(int callId) {
                UpdateDialog.this.downloadButton.setEnabled(true);
                UpdateDialog.this.downloadButton.setText(ConfigManager.xorDecode((Object) ""));
            }

            @Override
            public void onProgress(int callId, int progress) {
                UpdateDialog.this.downloadButton.setText(new StringBuilder().insert(0, ConfigManager.xorDecode((Object) "")).append(progress).append(StringUtils.decodeString("")).toString());
            }

            @Override
            public void onTotalSize(int callId, long totalSize) {
            }

            @Override
            public void onProgressBytes(int callId, long progress) {
            }

            @Override
            public void onCancel(int callId) {
            }
        });
        this.downloader.start(false);
    }

    public void show(int animationType) {
        this.appName = getAppLabel(this.context, this.packageName);
        this.dialogView = LayoutInflater.from(this.context).inflate(ResIds.Layout.updatearm64_diaglog_layout, null);
        this.contentLayout = (LinearLayout) this.dialogView.findViewById(ResIds.Id.updatearm_layout);
        this.contentLayout.setBackground(ShapeDrawables.roundedFill());
        this.downloadButton = (TextView) this.dialogView.findViewById(ResIds.Id.btnDownloadArm);
        setButtonBackground();
        this.updateBuilder = AnimDialogBuilder.create(this.dialogContext).setTransparent(this.transparent).setShowClose(this.showClose).setBackgroundColor(this.backgroundColor).setCloseListener(this.clickListener).setOutsideTouchable(this.outsideTouchable).setContent(this.dialogView);
        adjustLayoutHeight();
        this.updateBuilder.show(animationType, this.cornerRadius, this.elevation);
        this.text1View = (TextView) this.dialogView.findViewById(ResIds.Id.tvUpdateArmText1);
        this.text2View = (TextView) this.dialogView.findViewById(ResIds.Id.tvUpdateArmText2);
        this.text3View = (TextView) this.dialogView.findViewById(ResIds.Id.tvUpdateArmText3);
        if (this.updateType == 1) {
            this.buttonText = "";
            this.text1View.setText(Html.fromHtml(new StringBuilder().insert(0, ParamKeys.decodeString("")).append(this.appName).append(NavigationBarUtils.decryptString("")).toString()));
            this.text2View.setText(Html.fromHtml(new StringBuilder().insert(0, ParamKeys.decodeString("")).append(this.appName).append(NavigationBarUtils.decryptString("")).toString()));
            this.text3View.setText(Html.fromHtml(ParamKeys.decodeString("")));
        } else {
            this.buttonText = "";
            this.text1View.setText(Html.fromHtml(new StringBuilder().insert(0, NavigationBarUtils.decryptString("")).append(this.appName).append(ParamKeys.decodeString("")).toString()));
            this.text2View.setText(Html.fromHtml(new StringBuilder().insert(0, NavigationBarUtils.decryptString("")).append(this.appName).append(ParamKeys.decodeString("")).toString()));
            this.text3View.setText(Html.fromHtml(NavigationBarUtils.decryptString("")));
        }
        this.downloadButton.setText(this.buttonText);
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.downloadButton.setEnabled(false);
                UpdateDialog.this.downloadButton.setText(ListItem.xorDecode(""));
                UpdateDialog.this.fetchUpdateInfo();
            }
        });
        this.customerServiceButton = (TextView) this.dialogView.findViewById(ResIds.Id.updatearm64_kefu);
        this.customerServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostApplication.getInstance().getHostContext().startActivity(intent);
            }
        });
    }

    private void installApk(String savePath) {
        FileUtils.installApk(this.context, savePath);
    }

    private static boolean matchesMd5(File file, String expected) {
        if (expected == null) {
            return false;
        }
        try {
            String actual = FileHasher.computeMd5(file);
            return actual != null && actual.equalsIgnoreCase(expected);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
