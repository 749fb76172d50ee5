/*
 * Lets the user pick a price option and a pay method, then pays for it and records the order.
 * initViews reads the stored order info to fill the horizontal price list, and its paytype decides
 * which pay buttons appear, in what order, and which one starts selected. onClick sends taps
 * either to method selection or to payment. onPayClicked shows a loading dialog and hands the
 * selected item's type to PayHelper. When the callback reports an error string, startPay submits
 * that string as the order id through OrderSubmitter, and a successful submission closes the
 * screen.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ClickGuard;
import com.com.wechat.special.lib.VipStatusManager;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.List;

import unnamed.CryptoUtil;
import unnamed.OrderSubmitter;
import unnamed.PayHelper;
import unnamed.PaymentCallback;
import unnamed.PriceAdapter;
import unnamed.ResIds;
import unnamed.TextCodec;
import unnamed.ToastHelper;
import unnamed.ObjectDecoder;
import unnamed.StringUtils;

public class NewVipActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Built in initViews from the stored pay info; onPayClicked reads its selected item, so
     * initViews must run first.
     */
    private PriceAdapter priceAdapter;
    /**
     * The selection state of these two buttons is the only record of the chosen pay method;
     * onPayClicked checks wxButton.isSelected() to decide.
     */
    private TextView wxButton;
    private TextView alipayButton;

    private void initViews() {
        findViewById(ResIds.Id.iv_back).setOnClickListener(this);
        findViewById(ResIds.Id.tv_pay).setOnClickListener(this);

        wxButton = (TextView) findViewById(ResIds.Id.tv_wx);
        alipayButton = (TextView) findViewById(ResIds.Id.tv_zfb);

        wxButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);

        RecyclerView priceRecycler = (RecyclerView) findViewById(ResIds.Id.rv_price);
        priceRecycler.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false));
        OrderInfoResponse orderInfo = UserSession.loadOrderInfo(currentActivity);
        List<OrderInfoResponse.PayinfoBean> payInfos = orderInfo.getPayinfo();
        priceAdapter = new PriceAdapter(currentActivity, payInfos);
        priceRecycler.setAdapter(priceAdapter);

        LinearLayout payContainer = (LinearLayout) findViewById(ResIds.Id.ll_pay_contain);
        // The container is emptied so the buttons can be added back in the order each paytype
        // needs; addView throws IllegalStateException for a view that still has a parent.
        payContainer.removeAllViews();
        int payType = orderInfo.getPaytype();
        View selectedPayView;
        // Paytype 4 shows both buttons with alipayButton first and selected. Paytype 2 shows only
        // wxButton, and 1 shows only alipayButton. Any other value, such as 0, shows both with
        // wxButton first and selected.
        switch (payType) {
            case 4:
                alipayButton.setVisibility(View.VISIBLE);
                wxButton.setVisibility(View.VISIBLE);
                payContainer.addView(alipayButton);
                payContainer.addView(wxButton);
                selectedPayView = alipayButton;
                break;
            case 2:
                wxButton.setVisibility(View.VISIBLE);
                alipayButton.setVisibility(View.GONE);
                payContainer.addView(wxButton);
                selectedPayView = wxButton;
                break;
            case 1:
                wxButton.setVisibility(View.GONE);
                alipayButton.setVisibility(View.VISIBLE);
                payContainer.addView(alipayButton);
                selectedPayView = alipayButton;
                break;
            default:
                wxButton.setVisibility(View.VISIBLE);
                alipayButton.setVisibility(View.VISIBLE);
                payContainer.addView(wxButton);
                payContainer.addView(alipayButton);
                selectedPayView = wxButton;
                break;
        }
        // Exactly one button starts selected, so a pay tap without choosing a method still has
        // one.
        selectedPayView.setSelected(true);

        findViewById(ResIds.Id.tv_hyxy).setOnClickListener(v -> onAgreementClick(v));
    }

    /**
     * Index 0 selects wxButton and any other value selects alipayButton; the two states are always
     * opposite, so one method stays chosen.
     */
    private void selectPayType(int type) {
        if (type == 0) {
            wxButton.setSelected(true);
            alipayButton.setSelected(false);
        } else {
            wxButton.setSelected(false);
            alipayButton.setSelected(true);
        }
    }

    private void onAgreementClick(View v) {
        // The app name is encrypted and appended to a decoded base string to form the page
        // address, and the page opens under a decoded title.
        String encodedAppName = CryptoUtil.encryptDefault(getResources().getString(ResIds.String.app_name));
        String url = TextCodec.decode("") + encodedAppName;
        NewWebActivity.start(currentActivity, ClickGuard.decode(""), url);
    }

    private void startPay(String orderId) {
        // With no stored account, the uid and token stay empty strings and are submitted as such.
        LoginResponse account = UserSession.loadAccount(currentActivity);
        String uid = "";
        String token = "";
        if (account != null) {
            uid = account.getUid();
            token = account.getToken();
        }

        OrderSubmitter.submit(currentActivity, uid, token, orderId, new OrderSubmitter.SubmitListener() {
            @Override
            public void onSuccess() {
                // On success the loading dialog is dismissed and the VIP status manager is built
                // and queried before the screen finishes.
                dismissLoading();
                ToastHelper.show(GetIsPayRequest.decode(""));
                VipStatusManager manager = new VipStatusManager(currentActivity);
                manager.getEndDateText();
                finish();
            }

            @Override
            public void onFailure() {
                ToastHelper.show(GetIsPayRequest.decode(""));
                dismissLoading();
            }
        }).start();
    }

    private void onPayClicked() {
        showLoading(TextCodec.decode(""));
        // The selected price item's type is the id passed to payment; this assumes the adapter has
        // a selected item.
        int vipId = priceAdapter.getSelectedItem().getType();

        // Both branches make the same PayHelper call and differ only in the toast text shown on
        // success. Neither success path closes the screen.
        if (wxButton.isSelected()) {
            PayHelper.startPay((Context) this, vipId, (PaymentCallback) new PaymentCallback() {
                @Override
                public void onSuccess() {
                    ToastHelper.show(ObjectDecoder.decode((Object) ""));
                    dismissLoading();
                }

                @Override
                public void onError(String errorMessage) {
                    // The error string is forwarded as the order id, so the order is submitted
                    // only on this path. The loading dialog stays up until the submission reports
                    // back.
                    startPay(errorMessage);
                }
            });
        } else {
            PayHelper.startPay(this, vipId, new PaymentCallback() {
                @Override
                public void onSuccess() {
                    ToastHelper.show(StringUtils.decode(""));
                    dismissLoading();
                }

                @Override
                public void onError(String errorMessage) {
                    startPay(errorMessage);
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIds.Layout.activity_new_vip);
        setTransparentStatusBar();
        // initViews needs the content view set above, since it looks up views by id.
        initViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.Id.iv_back) {
            finish();
            return;
        }

        // The value -1 marks taps that select no method; only the two pay buttons set an index.
        int payTypeIndex = -1;
        if (id == ResIds.Id.tv_wx) {
            payTypeIndex = 0;
        } else if (id == ResIds.Id.tv_zfb) {
            payTypeIndex = 1;
        } else if (id == ResIds.Id.tv_pay) {
            onPayClicked();
            return;
        }

        if (payTypeIndex >= 0) {
            selectPayType(payTypeIndex);
        }
    }
}
