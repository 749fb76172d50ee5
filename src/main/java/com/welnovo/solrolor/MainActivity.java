/*
 * Shows a home screen with a grid of chosen packages, plus buttons for VIP purchase, settings,
 * customer service and an add-app popup. Every button and grid tap first passes through a
 * permission request; once it is granted, device info is initialised and the click is dispatched.
 * Tapping an app runs a chain of checks on saved order, channel and account data. The chain ends
 * in one of three places: DoubleOpenActivity opened for the package (either directly or after an
 * OrderInfoLoader reports success to one of two handlers), the login screen, or the payment
 * dialog. A timer refreshes the title's VIP status text through titleHandler, and installedApps is
 * the list that the grid, the add popup and the delete popup all change.
 */
package com.welnovo.solrolor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.BeautyDialog;
import com.com.wechat.special.lib.ClickGuard;
import com.com.wechat.special.lib.CrashMenuDialog;
import com.com.wechat.special.lib.ItemClickListener;
import com.com.wechat.special.lib.ItemLongClickListener;
import com.com.wechat.special.lib.LoadingDialog;
import com.com.wechat.special.lib.VipPayDialog;
import com.com.wechat.special.lib.VipStatusManager;
import com.com.wechat.special.lib.newbeautypanel.activity.UserCenterActivity;
import com.umeng.analytics.MobclickAgent;
import com.video.beauty.R;
import com.wechat.special.app.AppGridAdapter;
import com.wechat.special.app.AppInfo;
import com.wechat.special.app.AppListProvider;
import com.wechat.special.app.AppListStore;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.OrderInfoLoader;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUninstaller;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester2;
import unnamed.PrivacyDialog;
import unnamed.HostApplication;
import unnamed.DialogCallback;

public class MainActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, ItemLongClickListener {
    /**
     * Runs refreshTask on its own background thread until onDestroy cancels it.
     */
    Timer timer = new Timer();
    // Periodically asks the title handler to refresh the status text
    TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            // A timer thread must not touch views, so the task only posts a message and
            // titleHandler changes the text on the thread that created it.
            Message message = new Message();
            message.what = 2838;
            titleHandler.sendMessage(message);
        }
    };

    private LinearLayout vipLayout;
                    private LinearLayout settingLayout;
    
    private LinearLayout serviceLayout;
    private GridView appGrid;
    /**
     * Holds the packages shown in the grid; every change made here is mirrored into AppListStore
     * by name and followed by notifyDataSetChanged on appAdapter.
     */
    public static List<AppInfo> installedApps;
    private AppGridAdapter appAdapter;
    private RelativeLayout popLayout;
    private ImageView addButton;
    private TextView titleText;

    private BeautyDialog beautyDialog;

    /**
     * Created with the activity on the main thread, so its messages run there. Only what code 2838
     * from refreshTask is acted on, and each time the HTML status text is rebuilt from a fresh
     * VipStatusManager.
     */
    private Handler titleHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2838) {
                VipStatusManager mgr = new VipStatusManager(HostApplication.getInstance().getHostContext());
                titleText.setText(Html.fromHtml(mgr.getStatusText()));
            }
        }

        ;
    };


    /**
     * Receives AppInfo objects from AppListPopup, which is given this handler in initView, so
     * msg.obj is cast straight to AppInfo.
     */
    Handler addAppHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppInfo appInfo = (AppInfo) msg.obj;
            addApp(appInfo);
        }
    };

    /**
     * Appends to the grid list, saves the app's name through AppListStore, then redraws the grid.
     */
    private void addApp(AppInfo appInfo) {
        installedApps.add(appInfo);
        AppListStore.addItem(this, appInfo.getName());
        appAdapter.notifyDataSetChanged();
    }

    /**
     * Message protocol: STATE_LOADING shows loading, STATE_FAILED hides it and shows a network
     * error, STATE_SUCCESS hides it and opens the package named by msg.obj. Unlike launchHandler,
     * STATE_SUCCESS also marks the app as running first.
     */
    Handler paidLaunchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OrderInfoLoader.STATE_LOADING:
                    LoadingDialog.showLoading(MainActivity.this);
                    break;
                case OrderInfoLoader.STATE_FAILED:
                    LoadingDialog.hideLoading(MainActivity.this);
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("错误提示")
                            .setMessage("访问网络数据错误,请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                    break;
                case OrderInfoLoader.STATE_SUCCESS:
                    LoadingDialog.hideLoading(MainActivity.this);
                    SharedPreferencesUtils.StartRunning(MainActivity.this);
                    String pkg = msg.obj.toString();
                    Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
                    intent.putExtra("pkg", pkg);
                    startActivity(intent);
                default:
                    break;
            }

        }
    };

    /**
     * Same protocol as paidLaunchHandler, but STATE_SUCCESS opens the package without marking it
     * as running.
     */
    Handler launchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OrderInfoLoader.STATE_LOADING:
                    LoadingDialog.showLoading(MainActivity.this);
                    break;
                case OrderInfoLoader.STATE_FAILED:
                    LoadingDialog.hideLoading(MainActivity.this);
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("错误提示")
                            .setMessage("访问网络数据错误,请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                    break;
                case OrderInfoLoader.STATE_SUCCESS:
                    LoadingDialog.hideLoading(MainActivity.this);
                    String pkg = msg.obj.toString();
                    Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
                    intent.putExtra("pkg", pkg);
                    startActivity(intent);
                default:
                    break;
            }

        }
    };

    /**
     * Finishes the activity only for the positive button; the negative and neutral buttons leave
     * it open.
     */
    DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (which != DialogInterface.BUTTON_NEGATIVE && which == DialogInterface.BUTTON_POSITIVE) {
                MainActivity.this.finish();
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        hideTitleLayout(true);
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vipLayout = (LinearLayout) findViewById(R.id.vip_ly);
        vipLayout.setOnClickListener(this);

                settingLayout = (LinearLayout) findViewById(R.id.setting_ly);
        settingLayout.setOnClickListener(this);
        
        serviceLayout = (LinearLayout) findViewById(R.id.kefu_ly);
        serviceLayout.setOnClickListener(this);
        addButton = (ImageView) findViewById(R.id.add);
        popLayout = (RelativeLayout) findViewById(R.id.pop_rl_click);
        popLayout.setOnClickListener(this);
        appGrid = (GridView) findViewById(R.id.appList);

        // The grid is filled from AppListProvider's local apps, and this same list object is
        // handed to the adapter.
        installedApps = AppListProvider.getLocalApps();
        appAdapter = new AppGridAdapter(this, installedApps);
        appGrid.setAdapter(appAdapter);
        appAdapter.setItemClickListener(this);
        appAdapter.setDownClickListener(this);
        appAdapter.setItemLongClickListener(this);
        // The first-use menu appears once, because the flag is written straight after show and
        // stays set even if the dialog is closed at once.
        if (!(boolean) SharedPreferencesUtils.getParam(this, "hadfirstuse", false)) {
            new CrashMenuDialog(this).show(-13);
            SharedPreferencesUtils.setParam(this, "hadfirstuse", true);
        }
        // Links the add-app popup to addAppHandler so that apps picked there end up in
        // installedApps.
        AppListPopup.getInstance().setHandler(addAppHandler);

        titleText = (TextView) findViewById(R.id.txtMainTitle);
        VipStatusManager mgr = new VipStatusManager(HostApplication.getInstance().getHostContext());
        titleText.setText(Html.fromHtml(mgr.getStatusText()));

        // The first refresh comes after one second, then one every two seconds.
        timer.schedule(refreshTask, 1000, 2000);
        // Until the privacy text has been marked as read, this dialog appears on every initView.
        if (!SharedPreferencesUtils.IsReadYinsi(MainActivity.this)) {
            PrivacyDialog dialog = new PrivacyDialog(MainActivity.this, MainActivity.this);
            dialog.setDialogCallback(new DialogCallback() {
                @Override
                public void onResult(int result) {
                    // Result 2 records that it was read and result 1 closes the activity; any
                    // other result leaves the flag unset, so the dialog returns next time.
                    if (result == 2) {
                        SharedPreferencesUtils.StartReadYinsi(MainActivity.this);
                    } else if (result == 1) {
                        MainActivity.this.finish();
                    }
                }
            });
            dialog.show(-13);
        }
    }

    @Override
    public void onBackPressed() {
        // An open add-app popup is closed with its animation instead of leaving the screen.
        if (AppListPopup.getInstance().isShowing()) {
            AppListPopup.getInstance().hideWithAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        // Every click, whatever the view, waits on the permission request; onClickEx only runs
        // from onGranted, after DeviceInfo is initialised.
        PermissionRequester2.create(this)
                .request(PermissionRequester2.REQUIRED_PERMISSIONS, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        DeviceInfo.initDeviceInfo(MainActivity.this);
                        onClickEx(v);
                    }

                    @Override
                    public void onDenied(String permissions) {
                        // A denial that reports an empty permission string shows no toast.
                        if (!TextUtils.isEmpty(permissions)) {
                            Toast.makeText(MainActivity.this, "请去设置权限设置打开" + permissions, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void onClickEx(View view) {
        // When VipStatusManager says login is needed, a saved account that is null or not alive
        // leads to LoginActivity instead of the pay dialog; startAppAt ends with the same check.
        if (view.getId() == R.id.vip_ly) {
            VipStatusManager mgr = new VipStatusManager(this, false);
            if (mgr.isImLogin()) {
                LoginResponse lgResp = UserSession.loadAccount(MainActivity.this);
                if (lgResp == null || !lgResp.isAlive()) {
                    Intent lgIntent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(lgIntent);
                    return;
                }
            }
            VipPayDialog vipDialog = new VipPayDialog(this);
            vipDialog.showDialog(-13);
        } else if (view.getId() == R.id.setting_ly) {
            startActivity(new Intent(MainActivity.this, UserCenterActivity.class));
        } else if (view.getId() == R.id.pop_rl_click) {
            AppListPopup.getInstance().show(this, addButton);

        }else if(view.getId()==R.id.kefu_ly){
            // Started from the host context rather than this activity, so FLAG_ACTIVITY_NEW_TASK
            // is added, which Android requires whenever the starting context is not an Activity.
            Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HostApplication.getInstance().getHostContext().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops its thread, so no more 2838 messages reach titleHandler once
        // the activity is gone. Nulling the fields with these checks lets a repeated call pass
        // harmlessly.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back sends the user to the home screen and leaves this activity alive instead of
        // finishing it; with the add-app popup open it goes on to onBackPressed, which closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !AppListPopup.getInstance().isShowing()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Grid taps go through the same permission gate as the buttons before startAppAt runs for the
     * tapped position.
     */
    @Override
    public void onItemClick(final View v, final int pos) {

        PermissionRequester2.create(this).request(PermissionRequester2.REQUIRED_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                DeviceInfo.initDeviceInfo(MainActivity.this);
                startAppAt(v, pos);
            }

            @Override
            public void onDenied(String permissions) {
                if (!TextUtils.isEmpty(permissions)) {
                    Toast.makeText(MainActivity.this, "请去设置权限设置打开" + permissions, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemLongClick(View v, final int pos) {
        // A new popup is inflated for each long press and shown just below the pressed item.
        View deleteView = LayoutInflater.from(this).inflate(R.layout.delete_item, null);
        final PopupWindow deletePopup = new PopupWindow(deleteView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        deletePopup.setContentView(deleteView);
        TextView txtDelete = (TextView) deleteView.findViewById(R.id.delete_app);
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View deleteClicked) {
                // Uses the position captured at long-press time. Uninstall errors are only
                // printed, so the entry is still removed from the list and from AppListStore.
                AppInfo appInfo = installedApps.get(pos);
                try {
                    AppUninstaller.getInstance().uninstall(appInfo.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                installedApps.remove(appInfo);
                AppListStore.removeItem(MainActivity.this, appInfo.getName());
                appAdapter.notifyDataSetChanged();
                deletePopup.dismiss();
            }
        });
        deletePopup.showAsDropDown(v);
    }

    public void startAppAt(final View v, final int pos) {
        AppInfo appInfo = installedApps.get(pos);
        final String pkg = appInfo.getName();
        // Rapid repeat taps are dropped before any lookup is done.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        // The package must be found among the host's installed non-system packages; otherwise a
        // toast names the app by its description.
        if (AppListProvider.findNonSystemPackage(HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0), pkg) == null) {
            Toast.makeText(MainActivity.this, appInfo.getDescription() + "未安装,请到应用市场下载!", Toast.LENGTH_LONG).show();
            return;
        }
        OrderInfoResponse orResp = UserSession.loadOrderInfo(MainActivity.this);
        // With order info saved, isFree 0 hands the launch to OrderInfoLoader with
        // paidLaunchHandler. Any other isFree value launches directly only if VipStatusManager
        // reports valid access; otherwise it falls through to the checks below.
        if (orResp != null) {
            if (orResp.getIsFree() == 0) {
                new OrderInfoLoader(MainActivity.this, paidLaunchHandler, -2, pkg).start();
                return;
            } else {
                VipStatusManager mgr = new VipStatusManager(MainActivity.this);
                if (mgr.hasValidAccess()) {
                    SharedPreferencesUtils.StartRunning(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
                    intent.putExtra("pkg", pkg);
                    startActivity(intent);
                    return;
                }
            }

        }
        // Example: isFree 1 without valid access, pricetype 2 and memotype 2 leads to openPackage,
        // which launches at once because pricetype is above 0. With pricetype 0 instead,
        // openPackage goes through OrderInfoLoader. A null order or channel skips this branch.
        ChannelInfoResponse channelInfo = UserSession.loadChannelInfo(MainActivity.this);
        if (channelInfo != null && orResp != null && (orResp.getPricetype() == 0 || orResp.getPricetype() == 2)) {
            if (channelInfo.getMemotype() == 2) {
                openPackage(pkg);
                return;
            }
        }

        // Every path that reaches this point ends at the login screen or the pay dialog, never at
        // the app itself.
        VipStatusManager mgr = new VipStatusManager(this, false);
        if (mgr.isImLogin()) {
            LoginResponse lgResp = UserSession.loadAccount(MainActivity.this);
            if (lgResp == null || !lgResp.isAlive()) {
                Intent lgIntent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(lgIntent);
                return;
            }
        }
        VipPayDialog vipDialog = new VipPayDialog(MainActivity.this);
        vipDialog.showDialog(-13);

    }

    /**
     * Reloads order info on its own: any pricetype above 0 opens DoubleOpenActivity directly. A
     * null order, or a pricetype of 0 or below, starts OrderInfoLoader with launchHandler, so the
     * app opens only when loading succeeds.
     */
    private void openPackage(String pkg) {
        //融合统计埋点
        MobclickAgent.onEvent(this, "click_demo");
        OrderInfoResponse orResp = UserSession.loadOrderInfo(MainActivity.this);
        if (orResp != null && orResp.getPricetype() > 0) {
            Intent start = new Intent(this, DoubleOpenActivity.class);
            start.putExtra("pkg", pkg);
            startActivity(start);
            return;
        }
        new OrderInfoLoader(MainActivity.this, launchHandler, -1, pkg).start();
    }

    ;
}
