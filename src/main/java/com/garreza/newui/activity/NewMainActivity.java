/*
 * Main screen of this UI. It links its buttons to the VIP page, the web help pages, the permission
 * page, the user center, the direct-mode toggle, the camera and the double-open flow, and it
 * refreshes a status line every second. Double open runs from startDoubleOpenWithPermission to
 * enterDoubleOpen. That method reads the cached order info and the VIP access. It then opens
 * NewDoubleOpenActivity for the current app's package, opens the VIP page, asks for the camera, or
 * starts an OrderInfoLoader whose results arrive on directModeHandler or doubleOpenHandler. A
 * Timer started from initViews posts ticks to tryTimeHandler, and onDestroy cancels it.
 */
package com.garreza.newui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.ClickGuard;
import com.com.wechat.special.lib.LoadingDialog;
import com.com.wechat.special.lib.VipStatusManager;
import com.com.wechat.special.lib.newbeautypanel.activity.BaseActivity;
import com.com.wechat.special.lib.newbeautypanel.activity.NewVipActivity;
import com.com.wechat.special.lib.newbeautypanel.activity.NewWebActivity;
import com.com.wechat.special.lib.newbeautypanel.activity.UserCenterActivity;
import com.com.wechat.special.lib.newbeautypanel.widget.AgreeDialog;
import com.multiboxing.lib.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.video.beauty.R;
import com.wechat.special.app.AppListProvider;
import com.solrolor.lib.NewDoubleOpenActivity;
import com.solrolor.lib.OrderInfoLoader;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityLauncher;
import unnamed.DeniedDialogHelper;
import unnamed.HostApplication;
import unnamed.PermissionRequester;
import unnamed.PermissionRequester2;
import unnamed.ToastHelper;

public class NewMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this screen in onCreate so other code can reach the running main screen statically.
     * Nothing in this class clears it.
     */
    public static Activity instance;
    private TextView tryTimeView;
    /**
     * Created by startTryTimer while onCreate runs, and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Built with the no-argument Handler, which binds to the Looper of the creating thread. Here
     * that is the main thread, so tick messages sent from the Timer thread update the TextView on
     * the UI thread.
     */
    private Handler tryTimeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 2838 is handled, the code startTryTimer posts. A new VipStatusManager is
            // built from the host context on every tick, and its status text is rendered as HTML.
            if (msg.what==2838){
                VipStatusManager vipStatusManager = new VipStatusManager(HostApplication.getInstance().getHostContext());
                tryTimeView.setText(Html.fromHtml(vipStatusManager.getStatusText()));
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        instance=this;
        initStatusBar();
        // Written on every creation, not only the first, so the "hadfirstuse" flag is always true
        // once this screen has opened.
        SharedPreferencesUtils.setParam(this, "hadfirstuse", true);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this screen. It sends an ACTION_MAIN/CATEGORY_HOME intent and
        // returns true, so the default back handling never runs. Every other key returns false,
        // which reports it as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent (Intent.ACTION_MAIN) ;
            intent . setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
            intent . addCategory (Intent.CATEGORY_HOME );
            startActivity(intent) ;
            return true;
        }
        return false;
    }

    // The status bar as on the other screens of this UI.
    private void initStatusBar() {
        setTransparentStatusBar();
    }

    private void initViews() {
        findViewById(R.id.tv_vip).setOnClickListener(this);
        findViewById(R.id.tv_direct).setOnClickListener(this);
        findViewById(R.id.tv_permission).setOnClickListener(this);
        findViewById(R.id.tv_problem).setOnClickListener(this);
        findViewById(R.id.iv_tutorial).setOnClickListener(this);
        findViewById(R.id.iv_bg).setOnClickListener(this);
        findViewById(R.id.tv_debug).setOnClickListener(this);
        findViewById(R.id.tv_mine).setOnClickListener(this);
        findViewById(R.id.rl_go).setOnClickListener(this);
        findViewById(R.id.tv_go).setOnClickListener(this);
        // Must be assigned before startTryTimer, because the first tick is scheduled with zero
        // delay and the handler writes to this view.
        tryTimeView=findViewById(R.id.tv_try_time);
        startTryTimer();
    }
    @Override
    public void onClick(View v) {
        //防止重复点击
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_vip://会员页面
                ActivityLauncher.startActivityChecked(currentActivity, NewVipActivity.class);
                break;
            case R.id.tv_direct://直达模式
                showDirectModeDialog();
                break;
            // No break here: the background image falls through to the tutorial case, so both open
            // the same tutorial page.
            case R.id.iv_bg://首页背景
            case R.id.iv_tutorial://新手教程
                NewWebActivity.start(currentActivity, "新手教程", "http://docs.example/fq/tutorial.html");
                break;
            // This button does not open the camera directly. It goes through the camera permission
            // request, and the camera opens only on grant.
            case R.id.tv_debug://打开相机
                requestCameraPermission();
                break;
            case R.id.tv_permission://权限说明页面
                intent = new Intent(this, com.com.wechat.special.lib.newbeautypanel.activity.PermissionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_problem://常见问题
                NewWebActivity.start(currentActivity, "常见问题", "http://docs.example/fq/index.html");
                break;
            case R.id.tv_mine:
                intent = new Intent(this, UserCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_go://进入双开
            case R.id.tv_go:
                // startDoubleOpenWithPermission requests the double-open permissions and then enters
                // double open.
                startDoubleOpenWithPermission();
                break;
        }
    }

    /**
     * The AgreeDialog result is stored with SetRunning and confirmed by a toast. True turns direct
     * mode on and false turns it off.
     */
    private void showDirectModeDialog () {
        new AgreeDialog(currentActivity, new AgreeDialog.AgreeListener() {
            @Override
            public void onResult(boolean agree) {
                SharedPreferencesUtils.SetRunning(currentActivity, agree);
                ToastHelper.show(agree ? "已开启直达模式" : "已关闭直达模式");
            }
        }).show();
    }

    //订单信息加载结果，成功后开启运行状态并进入双开
    Handler directModeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OrderInfoLoader.STATE_LOADING:
                    LoadingDialog.showLoading(NewMainActivity.this);
                    break;
                // Failure only hides the loading dialog and shows a dialog with a single dismiss
                // button. No retry starts, so the user has to tap again.
                case OrderInfoLoader.STATE_FAILED:
                    LoadingDialog.hideLoading(NewMainActivity.this);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewMainActivity.this)
                            .setTitle("错误提示")
                            .setMessage("访问网络数据错误,请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            });
                    dialog.show();
                    break;
                case OrderInfoLoader.STATE_SUCCESS:
                    LoadingDialog.hideLoading(NewMainActivity.this);
                    // Unlike doubleOpenHandler, success here marks the running state before the
                    // double-open screen opens.
                    SharedPreferencesUtils.StartRunning(NewMainActivity.this);
                    // On STATE_SUCCESS, msg.obj must be non-null, because its toString() is used as
                    // the package name.
                    String appPkg = msg.obj.toString();
                    Intent intent = new Intent(NewMainActivity.this, com.solrolor.lib.NewDoubleOpenActivity.class);
                    intent.putExtra("pkg", appPkg);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Logs the "click_demo" analytics event first. With cached order info whose price type is
     * above zero, the double-open screen opens at once; otherwise an OrderInfoLoader is started
     * with -1 and reports to doubleOpenHandler. From enterDoubleOpen the price type is 0 or 2, so
     * 2 opens directly and 0 goes through the loader.
     */
    private void launchDoubleOpen(String appPkg) {
        MobclickAgent.onEvent(this, "click_demo");
        OrderInfoResponse orderInfoResponse = UserSession.loadOrderInfo(this);
        if (orderInfoResponse != null && orderInfoResponse.getPricetype() > 0) {
            Intent intent = new Intent(this, com.solrolor.lib.NewDoubleOpenActivity.class);
            intent.putExtra("pkg", appPkg);
            startActivity(intent);
        } else {
            new OrderInfoLoader(this, doubleOpenHandler, -1, appPkg).start();
        }
    }

    /**
     * Handles the same three loader states as directModeHandler, but success does not call
     * StartRunning. On success, msg.obj must be non-null because its toString() supplies the
     * package name.
     */
    Handler doubleOpenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OrderInfoLoader.STATE_LOADING:
                    LoadingDialog.showLoading(NewMainActivity.this);
                    break;
                case OrderInfoLoader.STATE_FAILED:
                    LoadingDialog.hideLoading(NewMainActivity.this);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewMainActivity.this)
                            .setTitle("错误提示")
                            .setMessage("访问网络数据错误,请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            });
                    dialog.show();
                    break;
                case OrderInfoLoader.STATE_SUCCESS:
                    LoadingDialog.hideLoading(NewMainActivity.this);
                    String appPkg = msg.obj.toString();
                    Intent intent = new Intent(NewMainActivity.this, com.solrolor.lib.NewDoubleOpenActivity.class);
                    intent.putExtra("pkg", appPkg);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 申请双开所需权限，授权后进入双开
     */
    public void startDoubleOpenWithPermission() {
        LogUtils.print(LogUtils.TAG, "StartDoubleOpenWithPermission ...");
        // One helper is shared by all three callbacks. Grant and never-ask-again dismiss it, while
        // denial shows the rationale. On grant, device info is initialized before enterDoubleOpen
        // runs.
        final DeniedDialogHelper deniedHelper = new DeniedDialogHelper(currentActivity);
        PermissionRequester permissionRequester = new PermissionRequester(currentActivity, PermissionRequester2.REQUIRED_PERMISSIONS, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                deniedHelper.dismiss();
                com.solrolor.lib.DeviceInfo.initDeviceInfo(currentActivity);
                enterDoubleOpen();
            }

            @Override
            public void onNeverAskAgain() {
                deniedHelper.dismiss();
            }

            @Override
            public void onDenied() {
                deniedHelper.showRationale();
            }
        });
        // Nothing is requested until start(). The outcome arrives later through one of the
        // callbacks above.
        permissionRequester.start();
    }

    public void requestCameraPermission() {
        // Follows the same pattern as startDoubleOpenWithPermission, but asks only for CAMERA, and
        // a denial calls showDenied instead of showRationale.
        String[] cameraPermissions = new String[]{
                Manifest.permission.CAMERA
        };
        final DeniedDialogHelper deniedHelper = new DeniedDialogHelper(currentActivity);
        PermissionRequester permissionRequester = new PermissionRequester(currentActivity, cameraPermissions, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                deniedHelper.dismiss();
                Intent intent = new Intent(currentActivity, NewCameraAcitivty.class);
                // SINGLE_TOP reuses a camera screen already on top of the task instead of stacking
                // a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onNeverAskAgain() {
                deniedHelper.dismiss();
            }

            @Override
            public void onDenied() {
                deniedHelper.showDenied();
            }
        });
        permissionRequester.start();
    }

    /**
     * Decision order: no order info sends the user to the VIP page; ishd 1 sends them to the
     * camera; valid access opens double open; isFree 0 reloads order info; anything else depends
     * on the channel info. For example, with ishd 0, no valid access, isFree 1, price type 2 and
     * memotype 2, the flow reaches launchDoubleOpen, which opens double open directly.
     */
    public void enterDoubleOpen () {
        LogUtils.print(LogUtils.TAG, "enterDoubleopen 1");
        // The package of the current app is what every double-open path below receives as the
        // "pkg" extra.
        String currentPackageName = AppListProvider.getCurrentApp(this);
        OrderInfoResponse orderInfoResponse = UserSession.loadOrderInfo(this);
        if (orderInfoResponse == null) {
            //没有订单信息时无法判断价格类型，直接进入会员页
            UserSession.loadChannelInfo(this);
            ActivityLauncher.startActivityChecked(this, NewVipActivity.class);
            return;
        }

        // Checked before the access check, so ishd 1 leads to the camera request even for users
        // with valid access.
        if (orderInfoResponse.getIshd() == 1) {
            requestCameraPermission();
            return;
        }
        LogUtils.print(LogUtils.TAG, "enterDoubleopen 2");
        VipStatusManager vipStatusManager = new VipStatusManager(this);
        if (vipStatusManager.hasValidAccess()) {
            LogUtils.print(LogUtils.TAG, "enterDoubleopen 3");
            SharedPreferencesUtils.StartRunning(this);
            Intent intent = new Intent(this, com.solrolor.lib.NewDoubleOpenActivity.class);
            intent.putExtra("pkg", currentPackageName);
            startActivity(intent);
            // This screen closes only if IsRunning reports true after the StartRunning call above.
            // Otherwise it stays beneath the double-open screen.
            if (SharedPreferencesUtils.IsRunning(this))
                finish();
        } else {
            LogUtils.print(LogUtils.TAG, "enterDoubleopen IsFree:"+orderInfoResponse.getIsFree());
            if (orderInfoResponse.getIsFree() == 0) {
                // A free value of 0 fetches order info again with -2. The result goes to
                // directModeHandler, whose success also starts the running state.
                OrderInfoLoader loader = new OrderInfoLoader(this, directModeHandler, -2, currentPackageName);
                loader.start();
            } else {
                ChannelInfoResponse channelInfo = UserSession.loadChannelInfo(this);
                if (channelInfo != null) {
                    // Both conditions must hold: price type 0 or 2, and memotype 2. Any other
                    // combination, or missing channel info, opens the VIP page.
                    if ((orderInfoResponse.getPricetype() == 0
                            || orderInfoResponse.getPricetype() == 2)
                            && (channelInfo.getMemotype() == 2)) {
                        launchDoubleOpen(currentPackageName);
                    } else {
                        ActivityLauncher.startActivityChecked(this, NewVipActivity.class);
                    }
                } else {
                    ActivityLauncher.startActivityChecked(this, NewVipActivity.class);
                }
            }
        }
    }

    private void startTryTimer(){
        // A new Timer is created on each call. The task runs on the Timer's own thread with zero
        // delay and then every 1000 ms at fixed delay, so it only posts a message and never
        // touches views.
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message=new Message();
                message.what=2838;
                tryTimeHandler.sendMessage(message);
            }
        },0,1000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks started in startTryTimer, so tryTimeHandler receives no new ones after
        // destruction.
        timer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share API so that any share or login flow it
        // started from this activity receives its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
