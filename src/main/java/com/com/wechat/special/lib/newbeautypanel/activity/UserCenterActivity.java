/*
 * Shows the account, membership state, cheapest pay plan and three stored setting toggles, and
 * sends taps on its rows to other screens, a share board or a confirm dialog. onCreate reads two
 * intent extras and then calls initViews, which wires every row to onClick and fills the price and
 * the toggles once. onResume calls updateAccountViews, so the name, avatar, member badge and
 * end-date text refresh each time the screen comes back to the front. Leaving, by the back view or
 * the hardware back key, goes through launchTargetAndFinish, which may open another package before
 * finishing. UserSession supplies the account and order data read throughout.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.newbeautypanel.widget.ConfirmDialog;
import com.com.wechat.special.lib.XorDecoder;
import com.com.wechat.special.lib.VipStatusManager;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.NewDoubleOpenActivity;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.GetOtherfileRequest;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayConstants;

import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.CircleTransform;
import unnamed.HostApplication;
import unnamed.ResIds;
import unnamed.StringUtils;
import unnamed.StringHelper;
import unnamed.TextDecoder;
import unnamed.ToastHelper;
import unnamed.ObjectDecoder;

/**
 * Acts as its own click listener for every tappable row, so all row taps meet in onClick and are
 * told apart by view id.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package name taken from the launching intent; getStringExtra may leave it null, which
     * TextUtils.isEmpty treats the same as empty.
     */
    private String targetPackage = "";
    /**
     * When true, leaving this screen tries to open targetPackage before finishing.
     */
    private boolean openTargetApp = false;

    private ImageView memberIcon, memberImage;
    private TextView accountName, accountTime, accountTimeTitle;
    private TextView price, priceUnit, priceMemo;
    /**
     * Toggles that mirror three flags kept by SharedPreferencesUtils.
     */
    private CheckBox directBox, writeFastBox, frameFastBox;

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // Ids that match no branch are ignored.
        int id = view.getId();
        if (id == ResIds.Id.iv_back) {
launchTargetAndFinish();
        }else if (id == ResIds.Id.rl_user) {
// Opens the login screen only when no live account is stored; for a logged-in user the tap does
// nothing.
ensureLoggedIn();
        }else if (id == ResIds.Id.rl_aboutus) {
startActivity(new Intent(currentActivity, NewAboutActivity.class));
        }else if (id == ResIds.Id.ll_minpayinfo) {
openVipCenter();
        } else if (id == ResIds.Id.rl_fix) {
showFixDialog();
        }else if (id == ResIds.Id.rl_change_app) {
try{
    // The class is looked up by name at tap time; if it cannot be loaded or started, the exception
    // is printed and the screen stays as it is.
    Class clazz = Class.forName(StringHelper.decode(""));
    startActivity(new Intent(this, clazz));
}catch (Exception e){
    e.printStackTrace();
}
        }else if (id == ResIds.Id.rl_help) {
            NewWebActivity.start(currentActivity, GetOtherfileRequest.decodeString(""),"");
        } else if (id == ResIds.Id.rl_tutorial) {
NewWebActivity.start(currentActivity, StringHelper.decode(""),"");
        } else if (id == ResIds.Id.rl_kefu) {
// Started from the host application's context instead of this activity, which is why
// FLAG_ACTIVITY_NEW_TASK is added: a non-activity context needs it to start an activity.
Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    HostApplication.getInstance().getHostContext().startActivity(intent);
        } else if (id == ResIds.Id.rl_permission) {
            startActivity(new Intent(this, PermissionActivity.class));
        } else if (id == ResIds.Id.rl_share) {
share();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIds.Layout.activity_user_center);
        setTransparentStatusBar();
        // Both extras are read before initViews, so any later exit through launchTargetAndFinish
        // sees them.
        openTargetApp = getIntent().getBooleanExtra(StringHelper.decode(""), false);
        targetPackage = getIntent().getStringExtra(GetOtherfileRequest.decodeString(""));
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here, and returning true stops the
        // default back handling from also running; repeated events from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            launchTargetAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void launchTargetAndFinish() {
        // When the flag is off or the package is empty or null, nothing extra is opened, but
        // finish still runs on every path.
        if (openTargetApp && !TextUtils.isEmpty(targetPackage)) {
            // 目标包不是本应用时，先通过 NewDoubleOpenActivity 打开它
            if (!targetPackage.equals(getPackageName())) {
                Intent intent = new Intent(this, NewDoubleOpenActivity.class);
                // The package is passed on under the key returned by the same helper call that
                // onCreate used to read it.
                intent.putExtra(GetOtherfileRequest.decodeString(""), targetPackage);
                startActivity(intent);
            }
        }
        finish();
    }

    private void openVipCenter() {
        // Goes through ActivityLauncher's checked start instead of calling startActivity directly.
        ActivityLauncher.startActivityChecked(currentActivity, NewVipActivity.class);
    }

    private void showFixDialog() {
new ConfirmDialog(currentActivity, new ConfirmDialog.ConfirmListener() {
    @Override
    public void onResult(boolean confirm) {
        // A declined dialog does nothing; on confirm, StringUtils.activate runs with the package
        // held in DoubleOpenActivity's static field, and a toast follows.
        if (confirm) {
    StringUtils.activate(UserCenterActivity.this, DoubleOpenActivity.targetPackage);
    ToastHelper.show(TextDecoder.decode(""));
        }
    }
}).show();
    }


    private void ensureLoggedIn() {
        LoginResponse loginResponse = UserSession.loadAccount(this);
        // A stored account counts only if it also reports isAlive; a null result from loadAccount
        // means no account.
        boolean loggedIn = loginResponse != null && loginResponse.isAlive();
        if (!loggedIn) {
startActivity(new Intent(this, NewLoginActivity.class));
        }
    }

    /**
     * Used by both share paths below; only success and error show a toast, and the error toast
     * appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**

         * @descrption 分享开始的回调

         * @param platform 平台类型

         */

        @Override

        public void onStart(SHARE_MEDIA platform) {



        }



        /**

         * @descrption 分享成功的回调

         * @param platform 平台类型

         */

        @Override

        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(currentActivity, ObjectDecoder.decode((Object) ""), Toast.LENGTH_SHORT).show();

        }



        /**

         * @descrption 分享失败的回调

         * @param platform 平台类型

         * @param t 错误原因

         */

        @Override

        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(currentActivity,  ObjectDecoder.decode((Object) "") + t.getMessage(), Toast.LENGTH_SHORT).show();

        }



        /**

         * @descrption 分享取消的回调

         * @param platform 平台类型

         */

        @Override

        public void onCancel(SHARE_MEDIA platform) {

        }

    };

    private void share() {
// Platform keys are set on every share call before the board opens, so the share SDK has them once
// a target is picked.
PlatformConfig.setWeixin(PayConstants.WX_APP_ID, PayConstants.WX_APP_SECRET);
PlatformConfig.setQQZone(PayConstants.QQ_APP_ID, PayConstants.QQ_APP_KEY);
ShareBoardConfig config = new ShareBoardConfig();

        // Round item backgrounds, with no cancel button and no page indicator on the board.
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        config.setCancelButtonVisibility(false);

        config.setIndicatorVisibility(false);


        config.setTitleText(GetOtherfileRequest.decodeString(""));



// The board lists three targets, and its click callback builds a second ShareAction for the chosen
// one; the first ShareAction only shows the board.
new ShareAction(UserCenterActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ).setShareboardclickCallback(new ShareBoardlistener() {

            @Override

            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {

                if(media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE){

                    // The two WEIXIN targets share plain text taken from UserSession.
                    new ShareAction(currentActivity).setPlatform(media).setCallback(shareListener).withText(UserSession.getShareText(currentActivity)).share();

                }else if(media == SHARE_MEDIA.QQ){

                    // QQ shares a web link instead, with its URL and description taken from
                    // UserSession.
                    UMWeb web = new UMWeb(UserSession.getShareUrl(currentActivity));

                    web.setTitle(XorDecoder.decodeXorString(""));//标题

                    web.setDescription(UserSession.getShareData(currentActivity));//描述



                    new ShareAction(currentActivity).setPlatform(media).setCallback(shareListener).withMedia(web).share();

                }

            }

        }).open(config);

    }



    /**
     * Linear scan that keeps the lowest parsed price, with -1 marking that no plan has been seen
     * yet, so the first plan always wins the first comparison. Example: prices 30, 12, 12 give
     * index 1, since an equal price does not replace an earlier one. An empty list returns null,
     * and any exception, such as a price that fails to parse, is printed and also yields null.
     */
    private OrderInfoResponse.PayinfoBean getCheapestPayinfo() {
try{
    OrderInfoResponse orderInfo = UserSession.loadOrderInfo(currentActivity);
    List<OrderInfoResponse.PayinfoBean> payinfo = orderInfo.getPayinfo();
    float cheapest = -1;
    int cheapestIndex = -1;
    for (int i = 0; i < payinfo.size(); i++) {
        OrderInfoResponse.PayinfoBean plan = payinfo.get(i);
        float price = Float.parseFloat(plan.getPrice());
        if (price < cheapest || cheapest < 0) {
            cheapest = price;
            cheapestIndex = i;
        }
    }
    if (cheapestIndex >= 0) {
        return payinfo.get(cheapestIndex);
    } else {
        return null;
    }
}catch (Exception e){
    e.printStackTrace();
}
        return null;
    }


    private void initViews() {
        accountName = findViewById(ResIds.Id.tv_account_name);
        accountTimeTitle = findViewById(ResIds.Id.tv_account_time_title);
        accountTime = findViewById(ResIds.Id.tv_account_time);
        memberIcon = findViewById(ResIds.Id.iv_ismember);
        memberImage = findViewById(ResIds.Id.iv_memberimg);
        findViewById(ResIds.Id.iv_back).setOnClickListener(this);
        findViewById(ResIds.Id.rl_aboutus).setOnClickListener(this);
        findViewById(ResIds.Id.ll_minpayinfo).setOnClickListener(this);
        findViewById(ResIds.Id.rl_fix).setOnClickListener(this);
        RelativeLayout changeAppRow = findViewById(ResIds.Id.rl_change_app);
        changeAppRow.setOnClickListener(this);
        // Hides the change-app row when the stored order info's isapphd value is 0; any other
        // value leaves it visible.
        OrderInfoResponse orderInfo = UserSession.loadOrderInfo(currentActivity);
        if(orderInfo.getIsapphd() == 0){
            changeAppRow.setVisibility(View.GONE);
        }
        findViewById(ResIds.Id.rl_help).setOnClickListener(this);
        findViewById(ResIds.Id.rl_tutorial).setOnClickListener(this);
        findViewById(ResIds.Id.rl_kefu).setOnClickListener(this);
        findViewById(ResIds.Id.rl_aboutus).setOnClickListener(this);
        findViewById(ResIds.Id.rl_user).setOnClickListener(this);
        findViewById(ResIds.Id.rl_permission).setOnClickListener(this);
        findViewById(ResIds.Id.rl_share).setOnClickListener(this);
        price = findViewById(ResIds.Id.tv_price);
        priceUnit = findViewById(ResIds.Id.tv_pricedanwei);
        priceMemo = findViewById(ResIds.Id.tv_pricememo);
        OrderInfoResponse.PayinfoBean payinfoBean = getCheapestPayinfo();
        // Without a cheapest plan, the three price views keep whatever text the layout gives them.
        if (payinfoBean != null) {
            // The price string is followed by the text StringHelper.decode returns.
            price.setText(payinfoBean.getPrice() + StringHelper.decode(""));
            priceUnit.setText(payinfoBean.getUnit());
            priceMemo.setText(payinfoBean.getUcmemo());
        }
        directBox = findViewById(ResIds.Id.cb_direct);
        // Each checkbox starts from its stored flag before its listener is attached.
        directBox.setChecked(SharedPreferencesUtils.IsRunning(currentActivity));
        directBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed check limits writes to user touches, so a programmatic change of
                // the check state leaves the stored flag alone; the other two toggles use the same
                // guard.
                if (buttonView.isPressed()) {
SharedPreferencesUtils.SetRunning(currentActivity, isChecked);
                }
            }
        });
        writeFastBox = findViewById(ResIds.Id.cb_writefast);
        writeFastBox.setChecked(SharedPreferencesUtils.IsWriteFastMode(currentActivity));
        writeFastBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
// Write-fast uses separate enable and disable calls instead of a boolean setter, and frame-fast
// below does the same.
if (isChecked) {
    SharedPreferencesUtils.EnableWriteFastMode(currentActivity);
} else {
    SharedPreferencesUtils.DisableWriteFastMode(currentActivity);
}
                }
            }
        });
        frameFastBox = findViewById(ResIds.Id.cb_framefast);
        frameFastBox.setChecked(SharedPreferencesUtils.IsFrameFastMode(currentActivity));
        frameFastBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
if (isChecked) {
    SharedPreferencesUtils.EnableFrameFastMode(currentActivity);
} else {
    SharedPreferencesUtils.DisableFrameFastMode(currentActivity);
}
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here instead of once in onCreate picks up a login made in a screen opened
        // from this one.
        updateAccountViews();
    }

    public void updateAccountViews() {
        accountName.getPaint().setFakeBoldText(true);
        LoginResponse loginResponse = UserSession.loadAccount(this);
        String timeText;
        VipStatusManager vipStatusManager;
        // The live-account and guest paths build VipStatusManager with different constructors; a
        // live account uses the two-argument form with false.
        if (loginResponse != null && loginResponse.isAlive()) {
            vipStatusManager = new VipStatusManager(this, false);
            accountName.setText(GetOtherfileRequest.decodeString("") + loginResponse.getUsername());
            if (!TextUtils.isEmpty(loginResponse.getHeadurl())) {
// The avatar is loaded only when a head URL exists, cropped to a circle by CircleTransform; with
// no URL the previous image stays.
Picasso.with(currentActivity).load(loginResponse.getHeadurl()).transform(new CircleTransform()).into(memberImage);
            }
            if (vipStatusManager.hasValidAccess()) {
memberIcon.setVisibility(View.VISIBLE);
            } else {
memberIcon.setVisibility(View.GONE);
            }
        } else {
            vipStatusManager = new VipStatusManager(this);
            accountName.setText(StringHelper.decode(""));
            memberIcon.setVisibility(View.GONE);
            // Guests get the default head image, which also clears an avatar left over from an
            // earlier logged-in refresh.
            memberImage.setImageResource(ResIds.StepIds.ic_head_default);
        }
        // The title is reset on every refresh, so the override from case 2 does not linger after
        // the price type changes.
        accountTimeTitle.setText(StringHelper.decode(""));
        // Price types 1 to 4 show the end date, and type 2 also swaps the title; type 5 shows
        // fixed text; any other value blanks both title and time. Example: type 3 has no body of
        // its own and falls through to case 4's end-date branch.
        switch (vipStatusManager.getPriceType()) {
            case 1:
                timeText = vipStatusManager.getEndDateText();
                break;
            case 2:
                accountTimeTitle.setText(GetOtherfileRequest.decodeString(""));
                timeText = vipStatusManager.getEndDateText();
                break;
            case 3:
            case 4:
                timeText = vipStatusManager.getEndDateText();
                break;
            case 5:
                timeText = StringHelper.decode("");
                break;
            default:
                accountTimeTitle.setText("");
                timeText = "";
                break;
        }
        accountTime.setText(timeText);
    }
}
