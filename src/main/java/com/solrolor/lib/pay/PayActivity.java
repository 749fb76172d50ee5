/*
 * Shows a payment screen and drives the purchase flow. onCreate sets up the layout and buttons,
 * then calls loadPayInfo, which reads the launch extras into the fields and fills the title,
 * payment-type and price views. Tapping the pay button picks one of two routes by payMode; both
 * call PayHelper.startPay with productId. On success, startPayment submits the order on a separate
 * thread and closes the screen once the submitter reports success. The page reports pause and
 * resume to the Umeng analytics agent.
 */
package com.solrolor.lib.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.wechat.special.lib.newbeautypanel.activity.BaseActivity;
import com.com.wechat.special.lib.VipStatusManager;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.LoginResponse;

import unnamed.PayHelper;
import unnamed.PaymentCallback;
import unnamed.LabelCodec;
import unnamed.ObjectTextCodec;
import unnamed.OrderSubmitter;
import unnamed.PermissionRequester;
import unnamed.ResIds;
import unnamed.StringDecoder;
import unnamed.TextCodec;
import unnamed.ToastHelper;

public class PayActivity extends BaseActivity {
    /**
     * Read from the launch extras. Only 0 and 1 start a payment; any other value makes the pay
     * button only log the analytics event.
     */
    private int payMode;
    private int productId;
    private String price;
    private String title;
    public boolean isFromOrder;

    private void startPayment(String payChannel){
        // If no saved account is found, uid and token fall back to empty strings, and the order is
        // still submitted with those values.
        LoginResponse loginResponse = UserSession.loadAccount(currentActivity);
        String uid,token;
        if(loginResponse!=null){
            uid = loginResponse.getUid();
            token = loginResponse.getToken();
        }else {
            uid=token="";
        }
        // The submitter is started as a new thread here, so the work runs off the caller's thread.
        // Success dismisses the loading state, shows a message, asks VipStatusManager for the
        // end-date text and closes the activity. Failure leaves the screen open after showing a
        // message.
        OrderSubmitter.createSubmitThread(currentActivity, uid, token, payChannel, new OrderSubmitter.SubmitCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                ToastHelper.show(StringDecoder.decode(""));
                new VipStatusManager(currentActivity).getEndDateText();
                finish();
            }

            @Override
            public void onFailed() {
                ToastHelper.show(StringDecoder.decode(""));
                dismissLoading();
            }
        }).start();
    }

    /**
     * Passes the same arguments and uses the same success path as payWithSecondary. Only the codec
     * used for the failure message differs.
     */
    private void payWithPrimary(){
        PayHelper.startPay(this, productId, new PaymentCallback() {
            @Override
            public void onFailed() {
                ToastHelper.show(ObjectTextCodec.decode((Object) ""));
                dismissLoading();
            }

            @Override
            public void onSuccess(String payChannel) {
                startPayment(payChannel);
            }
        });
    }
    private void payWithSecondary(){
        PayHelper.startPay(this, productId, new PaymentCallback() {
            @Override
            public void onFailed() {
                ToastHelper.show(LabelCodec.decode(""));
                dismissLoading();
            }

            @Override
            public void onSuccess(String payChannel) {
                startPayment(payChannel);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIds.Layout.activity_pay);
        initStatusBarColor();
        TextView btnPay = findViewById(ResIds.Id.btnPay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payMode is set by loadPayInfo, which runs at the end of onCreate, before the
                // user can tap.
                if(payMode==0){
                    payWithSecondary();
                }else if(payMode==1){
                    payWithPrimary();
                }
                // Fires on every tap, whether or not a payment route was chosen.
                MobclickAgent.onEvent(PayActivity.this, "");
            }
        });
        ImageView payback = findViewById(ResIds.Id.payback);
        payback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.this.finish();
            }
        });
        // Must run after setContentView, because it looks up the text views in that layout.
        loadPayInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // 读取启动参数并显示支付信息，参数缺失时关闭页面
    public void loadPayInfo(){
        // If the activity was started without extras, params is null and the first getInt throws.
        // The catch then closes the page and returns before any view is touched.
        try {
            Bundle params = getIntent().getExtras();
            payMode = params.getInt(PermissionRequester.decode(""));
            productId = params.getInt("");
            price = params.getString(TextCodec.decode(""));
            title = params.getString("");
            isFromOrder = params.getBoolean(PermissionRequester.decode(""));
        }catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }
        TextView tvPayTitle = findViewById(ResIds.Id.tvPayTitle);
        TextView tvPayType = findViewById(ResIds.Id.tvPayType);
        TextView tvPrice = findViewById(ResIds.Id.tvPayPrice);
        tvPayTitle.setText(title);
        // Mode 0 shows one label and every other value shows the other, matching the two payment
        // routes chosen in the click handler.
        tvPayType.setText(payMode==0? TextCodec.decode("") : PermissionRequester.decode(""));
        tvPrice.setText(price+ TextCodec.decode(""));
    }
}
