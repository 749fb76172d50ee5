/*
 * Runs the launch screen. On first launch it shows a privacy dialog, and once that is accepted it
 * starts the analytics and crash-report SDKs. It may then fetch an OAID before loadSplash.
 * loadSplash either hands off to NewDoubleOpenActivity when a running flag is saved, or starts an
 * InfoSyncThread. That thread's done message, through syncHandler, sets the flags that tryProceed
 * checks before enterMainActivity opens NewMainActivity. The boolean flags are shared by the
 * handlers and lifecycle callbacks, and the home screen opens no sooner than two seconds after
 * onCreate.
 */
package com.garreza.newui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.AgreementActivity;
import com.com.wechat.special.lib.ScreenUtils;
import com.com.wechat.special.lib.newbeautypanel.activity.BaseActivity;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.video.beauty.R;
import com.wechat.special.app.AppListProvider;
import com.wechat.special.app.ViewPagerAdapter;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.InfoSyncThread;
import com.solrolor.lib.NewDoubleOpenActivity;
import com.solrolor.lib.bean.GetSplashADResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ConsentDialog;
import unnamed.DelayedHandler;
import unnamed.DeniedDialogHelper;
import unnamed.DialogCallback;
import unnamed.ExitDialog;
import unnamed.HostApplication;
import unnamed.OaidFetcher;
import unnamed.OaidSupport2;
import unnamed.PermissionRequester;
import unnamed.PermissionRequester2;
import unnamed.PrivacyDialog;
import unnamed.SplashTask;

/**
 * 闪屏页。
 *
 * 负责：隐私协议弹窗 → OAID 获取 → 闪屏 / 引导页 → 跳转主界面或双开界面。
 */
public class NewSplashActivity extends BaseActivity
        implements View.OnClickListener, DelayedHandler.Callback, OaidFetcher.OaidListener {

    // ----- 常量 -----
    private static final int MSG_SPLASH_TIMEOUT = 1;
    /**
     * Delay before the timeout message reaches handleMessage.
     */
    private static final int SPLASH_DELAY_MS = 3500;
    /**
     * Guide layouts in page order; only the last one gets the enter, agreement and privacy click
     * targets in initGuidePages, and initSinglePage inflates just the first.
     */
    private static final int[] GUIDE_LAYOUTS = {
        R.layout.guid_view1, R.layout.guid_view2, R.layout.guid_view3
    };

    // ----- 启动流程状态 -----
    private boolean handlerDone = false;
    /**
     * Set by scheduleSplashTimeout as soon as the splash shows, by the done message when the ad is
     * not skipped, and by onResume after a recheck.
     */
    private boolean splashReady = false;
    /**
     * True when an ad was already shown in this process or the saved ad response has isad 0; then
     * the done message leaves splashReady as it is.
     */
    private boolean adSkipped = false;
    private boolean timeoutReached = false;
    /**
     * Saved running flag read in loadSplash; when true, the user goes straight to the double-open
     * screen.
     */
    private boolean appRunning = false;
    private boolean paused = false;
    /**
     * Blocks tryProceed while set; onPause and onStop set it only when stopOnPause is true, and
     * onResume clears it and retries.
     */
    private boolean needsRecheck = false;
    private boolean adPending = false;
    private boolean stopOnPause;

    /**
     * Set in onCreate; enterMainActivity measures its two-second minimum from here.
     */
    private long startTime;
    private long checkTime;
    private long adRequestTime = 0L;

    // ----- 计时器 / handler -----
    private final DelayedHandler delayedHandler = new DelayedHandler(this);
    // 后台线程回传 what == 2 时表示数据已就绪
    private Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MSG_START is ignored; only MSG_DONE moves the launch forward.
            switch (msg.what) {
            case InfoSyncThread.MSG_START: break;
            case InfoSyncThread.MSG_DONE:
                handlerDone = true;
                // When the ad is not skipped, the data arrival also counts as the splash being
                // ready. Either way, timeoutReached stops the later timeout message from calling
                // tryProceed again (the home screen would open twice).
                if (!adSkipped) { splashReady = true; }
                timeoutReached = true;
                tryProceed();
                break;
            default: break;
            }
        }
    };
    /**
     * Carries loadSplash after the OAID callback; onDestroy clears it, so a pending loadSplash is
     * dropped.
     */
    final Handler uiHandler = new Handler();

    // ----- 视图 -----
    private ImageView splashImage, vipImage;
    private FrameLayout splashPager;
    private FrameLayout splashContainer;
    private TextView skipView;
    private RelativeLayout adLayout, mainLayout;

    // ----- 引导页 -----
    private ViewPager guidePager;
    private List<View> guideViews;
    private ViewPagerAdapter guideAdapter;
    private int currentPage = 0;
    private GestureDetector gestureDetector;
    private int flingThreshold;
    private TextView loginButton, userAgreementView, privacyView;

    // ----- 其他 -----
    private InfoSyncThread syncThread = null;
    SplashTask splashTask;
    int pageIndex = 0;

    // -------------------------------------------------------------------------
    //  权限流程
    // -------------------------------------------------------------------------

    @SuppressLint("CheckResult")
    private void requestPermissions(boolean isAfterFeatureLib) {
        // Each outcome maps to one action: rationale and denial show dialogs from deniedHelper,
        // and a grant continues the launch through initStatusBar.
        final DeniedDialogHelper deniedHelper = new DeniedDialogHelper(currentActivity);
        new PermissionRequester(currentActivity, PermissionRequester2.REQUIRED_PERMISSIONS, new PermissionRequester.PermissionCallback() {
            @Override public void onRationale() { deniedHelper.showRationaleDialog(); }
            @Override public void onGranted()   { initStatusBar(); }
            @Override public void onDenied()    { deniedHelper.showDeniedDialog(); }
        }).request();
    }

    private void runPermissionFlow() {
        final PrivacyDialog privacyDialog = new PrivacyDialog(this, this);
        privacyDialog.setCallback(new DialogCallback() {
            // Result 2 starts the SDKs and continues, result 1 asks again through the exit dialog,
            // and any other result does nothing.
            @Override public void onResult(int result) {
                if (result == 2) {
                    initSdks();
                } else if (result == 1) {
                    showExitDialog();
                }
            }
        });
        // The privacy dialog appears one second after the flow starts.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() { privacyDialog.show(-13); }
        }, 1000L);
    }

    /**
     * Second chance after the privacy dialog is declined: agreeing continues exactly as accepting
     * does, and declining finishes the splash.
     */
    private void showExitDialog() {
        new ExitDialog(currentActivity, new ExitDialog.ExitDialogListener() {
            @Override public void onResult(boolean agreed) {
                if (agreed) {
                    initSdks();
                } else {
                    currentActivity.finish();
                }
            }
        }).show();
    }

    private void initSdks() {
        // The accepted flag is saved first, so onCreate skips the privacy dialog on later
        // launches.
        SharedPreferencesUtils.StartReadYinsi(currentActivity);
        // initStatusBar can reach loadSplash synchronously, so that work may run before the two
        // SDK init calls below.
        initStatusBar();
        UMConfigure.init(currentActivity.getApplication(), "", "", UMConfigure.DEVICE_TYPE_PHONE, null);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Agreeing goes on to the runtime permission request; declining continues the launch without
     * it.
     */
    private void showConsentDialog() {
        new ConsentDialog(this, PermissionRequester2.REQUIRED_PERMISSIONS, new ConsentDialog.ConsentDialogListener() {
            @Override public void onResult(boolean agreed) {
                if (agreed) {
                    requestPermissions(false);
                } else {
                    initStatusBar();
                }
            }
        }).show();
    }

    // -------------------------------------------------------------------------
    //  跳主界面判定
    // -------------------------------------------------------------------------

    private void tryProceed() {
        // All three must hold; while needsRecheck is set, the next onResume retries.
        if (splashReady && handlerDone && !needsRecheck) {
            enterMainActivity();
        }
    }

    private void enterMainActivity() {
        // A delayed retry can fire after the activity is gone; this returns before anything is
        // started.
        if (isDestroyed()) return;
        checkTime = System.currentTimeMillis();
        // Keeps the splash up at least two seconds: if the done message arrives 800 ms in, a retry
        // runs near 1800 ms (still short) and another near 2800 ms, which opens the home screen.
        if (checkTime - startTime < 2000) {
            new Handler().postDelayed(new Runnable() {
                @Override public void run() { enterMainActivity(); }
            }, 1000L);
        } else {
            // Finishing removes the splash from the back stack.
            startActivity(new Intent(currentActivity, NewMainActivity.class));
            finish();
        }
    }

    private void launchDoubleOpen() {
        // The string from AppListProvider.getCurrentApp goes out as the pkg extra, and the splash
        // finishes.
        String currentApp = AppListProvider.getCurrentApp(this);
        Intent intent = new Intent(currentActivity, NewDoubleOpenActivity.class);
        intent.putExtra("pkg", currentApp);
        startActivity(intent);
        currentActivity.finish();
    }

    // -------------------------------------------------------------------------
    //  引导页
    // -------------------------------------------------------------------------

    private void setEnterButtonEnabled(boolean enabled) {
        // Errors are swallowed; for example loginButton is never set when only initSinglePage ran,
        // and the resulting NullPointerException is ignored.
        try {
            if (enabled) {
                loginButton.setBackgroundResource(R.mipmap.button);
                loginButton.setText("点击进入");
            } else {
                loginButton.setBackgroundResource(R.mipmap.button_disable);
                loginButton.setText("加载中,请耐心等待");
            }
        } catch (Exception e) {
            // 忽略
        }
    }

    private void initGuidePages() {
        // The gesture detector exists only after this runs, so dispatchTouchEvent filters flings
        // only on the full guide.
        gestureDetector = new GestureDetector(new SwipeListener());
        flingThreshold = ScreenUtils.dpToPx(this, 20.0F);

        guideViews = new ArrayList<>();
        for (int i = 0; i < GUIDE_LAYOUTS.length; i++) {
            View v = LayoutInflater.from(this).inflate(GUIDE_LAYOUTS[i], null);
            // Only the last page gets click targets, each tagged with a string that onClick
            // matches.
            if (i == GUIDE_LAYOUTS.length - 1) {
                loginButton = (TextView) v.findViewById(R.id.btn_login);
                loginButton.setTag("enter");
                loginButton.setOnClickListener(this);

                userAgreementView = (TextView) v.findViewById(R.id.user_agreement);
                userAgreementView.setTag("user");
                userAgreementView.setOnClickListener(this);

                privacyView = (TextView) v.findViewById(R.id.yinsi);
                privacyView.setTag("yinsi");
                privacyView.setOnClickListener(this);
            }
            guideViews.add(v);
        }

        guidePager = (ViewPager) findViewById(R.id.vp_guide);
        guideAdapter = new ViewPagerAdapter(guideViews);
        guidePager.setAdapter(guideAdapter);
        // Keeps currentPage in step with the pager, which SwipeListener checks.
        guidePager.setOnPageChangeListener(new PageChangeListener());
    }

    private void initSinglePage() {
        flingThreshold = ScreenUtils.dpToPx(this, 20.0F);
        guideViews = new ArrayList<>();
        // Loop of one: only the first guide layout, with no gesture detector and no click targets.
        for (int i = 0; i < 1; i++) {
            View v = LayoutInflater.from(this).inflate(GUIDE_LAYOUTS[i], null);
            guideViews.add(v);
        }
        guidePager = (ViewPager) findViewById(R.id.vp_guide);
        guideAdapter = new ViewPagerAdapter(guideViews);
        guidePager.setAdapter(guideAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When SwipeListener reports a fling, the event becomes ACTION_CANCEL before normal
        // dispatch, so the pager drops that gesture.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Acts only on the third page, index 2.
            if (currentPage != 2) return false;
            // Needs a mostly horizontal move of at least flingThreshold either way, but only a
            // leftward one returns true: x 300 to 200 gives 100 ≥ threshold and true, while 200 to
            // 300 gives −100 and false.
            if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())
                    && (e1.getX() - e2.getX() <= -flingThreshold
                        || e1.getX() - e2.getX() >= flingThreshold)) {
                return e1.getX() - e2.getX() >= flingThreshold;
            }
            return false;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {}
        @Override
        public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int page) { currentPage = page; }
    }

    private void setGuidePage(int page) {
        // Out-of-range pages are ignored, so a tag of 3 or −1 does nothing.
        if (page < 0 || page >= GUIDE_LAYOUTS.length) return;
        guidePager.setCurrentItem(page);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onClick(View v) {
        // The string tags from initGuidePages pick the action; any other tag must be an Integer
        // page index, or the cast throws.
        if (v.getTag().equals("enter")) {
            enterMainActivity();
        } else if (v.getTag().equals("user")) {
            openAgreement(true);
        } else if (v.getTag().equals("yinsi")) {
            openAgreement(false);
        } else {
            setGuidePage((Integer) v.getTag());
        }
    }

    private void openAgreement(boolean isuser) {
        Intent intent = new Intent(currentActivity, AgreementActivity.class);
        // true comes from the user-agreement view, false from the privacy view.
        intent.putExtra("isxieyi", isuser);
        startActivity(intent);
    }

    // -------------------------------------------------------------------------
    //  生命周期
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setTransparentStatusBar();
        startTime = System.currentTimeMillis();

        splashContainer = findViewById(R.id.splash_container);
        vipImage = (ImageView) findViewById(R.id.ivGoVip);
        vipImage.setVisibility(View.GONE);
        skipView = (TextView) findViewById(R.id.skip_view);
        adLayout = (RelativeLayout) findViewById(R.id.ll_ad);
        mainLayout = (RelativeLayout) findViewById(R.id.ll_main);

        // Before the privacy dialog has been accepted, the dialog flow runs; later launches go
        // straight to initStatusBar.
        if (!SharedPreferencesUtils.IsReadYinsi(currentActivity)) {
            runPermissionFlow();
        } else {
            initStatusBar();
        }
    }

    private void scheduleSplashTimeout() {
        // splashReady is set as soon as the timeout is queued, so once the splash shows,
        // tryProceed waits mainly on handlerDone.
        delayedHandler.sendEmptyMessageDelayed(MSG_SPLASH_TIMEOUT, SPLASH_DELAY_MS);
        splashReady = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once gone, the splash acts no more: its timeout and posted work are dropped, the sync
        // stops polling, and what the sync still reports opens nothing (enterMainActivity).
        delayedHandler.removeCallbacksAndMessages(null);
        syncHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (syncThread != null) syncThread.setKeepPolling(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Any pause is recorded; onResume acts only when needsRecheck is also set.
        paused = true;
        if (stopOnPause) needsRecheck = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume: a recheck marks the splash ready and retries.
        if (paused && needsRecheck) {
            splashReady = true;
            needsRecheck = false;
            tryProceed();
        }
        super.onResume();
        MobclickAgent.onEvent(this, "open_app");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
        if (stopOnPause) needsRecheck = true;
    }

    // -------------------------------------------------------------------------
    //  状态栏 / OAID / 广告
    // -------------------------------------------------------------------------

    public void initStatusBar() {
        setupImmersionBar();
        // An OAID is fetched only if it is supported and neither DeviceInfo nor the saved
        // preference already has one; otherwise the splash loads at once.
        if (OaidSupport2.isSupported()
                && (DeviceInfo.oaid == null || DeviceInfo.oaid.isEmpty())
                && SharedPreferencesUtils.getParam(this, "oaid", "").toString().isEmpty()) {
            // The result comes back through onOaidLoaded, which continues to loadSplash.
            new OaidFetcher(this).fetch(this);
        } else {
            loadSplash();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The timeout is ignored after the done message; since that message is also the only place
        // that sets handlerDone, this tryProceed call meets handlerDone still false.
        if (msg.what == MSG_SPLASH_TIMEOUT && !timeoutReached) {
            tryProceed();
        }
    }

    @Override
    public void onOaidLoaded(@NonNull String oaid) {
        // An empty result is not saved, so the next launch tries again; loadSplash runs either
        // way.
        if (!oaid.isEmpty()) {
            SharedPreferencesUtils.setParam(this, "oaid", oaid);
            DeviceInfo.oaid = oaid;
        }
        // Posted through uiHandler so onDestroy can drop it if the activity goes first.
        uiHandler.post(new Runnable() {
            @Override public void run() { loadSplash(); }
        });
    }

    /**
     * 决定是否展示闪屏或直接进入双开界面。
     */
    public void loadSplash() {
        DeviceInfo.setAppInfo(HostApplication.getInstance().getAppInfo());
        DeviceInfo.initDeviceInfo(currentActivity);  // the kept device id, before the first sync

        // splashAdShown is static, so it holds for the whole process: once set, later splash
        // screens skip loading the ad response.
        if (AppConfig.splashAdShown) {
            adSkipped = true;
        } else {
            GetSplashADResponse ad = UserSession.loadSplashAd(currentActivity);
            // A null response leaves adSkipped false.
            if (ad != null && ad.getIsad() == 0) {
                adSkipped = true;
                AppConfig.splashAdShown = true;
            }
        }

        adRequestTime = System.currentTimeMillis();
        appRunning = SharedPreferencesUtils.IsRunning(currentActivity);

        // A saved running flag skips the splash: this sync thread gets no handler, so no done
        // message comes, and the double-open screen opens instead.
        if (appRunning) {
            syncThread = new InfoSyncThread(this, null, true);
            syncThread.start();
            launchDoubleOpen();
            return;
        }

        // This thread keeps polling and reports readiness with what == 2 to syncHandler.
        syncThread = new InfoSyncThread(this, syncHandler, true);
        syncThread.setKeepPolling(true);
        syncThread.start();

        splashImage = (ImageView) findViewById(R.id.iv_splash);
        splashPager = (FrameLayout) findViewById(R.id.iv_pager);

        // Show the plain splash image and hide the ad and pager areas.
        mainLayout.setVisibility(View.VISIBLE);
        splashImage.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.GONE);
        splashPager.setVisibility(View.GONE);

        initSinglePage();
        // The timeout is queued last, after the views are ready.
        scheduleSplashTimeout();
    }
}
