/*
 * Guides the user through one permission entry passed in as JSON: a banner pager shows its images
 * and texts, and a button runs the entry's action. initViews parses the extra with Gson and fills
 * the banner list through updateViews before the adapter is built. A page hint is shown only when
 * there is more than one banner. onClick runs the action from ConfigStrings.getAction and, for
 * entries of type 3, closes the screen afterwards.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.solrolor.lib.bean.GetAuthorityDataResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerAdapter;
import unnamed.ConfigStrings;
import unnamed.NameValuePair;
import unnamed.ParamKeys;
import unnamed.PrefKeys;
import unnamed.ProcessUtils;
import unnamed.ResIds;

public class PermissionHelperActivity extends BaseActivity
        implements View.OnClickListener {

    GetAuthorityDataResponse.DatasBean data;
    TextView enterButton;
    private RollPagerView bannerView;
    /**
     * Filled by updateViews from the entry's datalist as text and url pairs; the adapter is given
     * this same list.
     */
    List<NameValuePair> banners = new ArrayList<>();

    private void initViews() {
        bannerView = (RollPagerView) findViewById(ResIds.Id.banner_view);
        enterButton = (TextView) findViewById(ResIds.Id.btn_enter);
        enterButton.setOnClickListener(this);
        findViewById(ResIds.Id.iv_back).setOnClickListener(this);
        String dataJson = getIntent().getStringExtra(PrefKeys.decode(""));
        Gson gson = new Gson();
        // Gson returns null for a null string, such as a missing extra; updateViews then leaves
        // the banners empty.
        data = gson.fromJson(dataJson, GetAuthorityDataResponse.DatasBean.class);
        updateViews();

        BannerAdapter bannerAdapter = new BannerAdapter(currentActivity, banners);
        bannerView.setAdapter(bannerAdapter);

        // With zero or one banner, no page hint is shown.
        if (banners.size() > 1) {
            bannerView.setHintView(new ColorPointHintView(currentActivity, Color.parseColor(ProcessUtils.xorDecode("")), Color.parseColor(PrefKeys.decode("!IDIDID"))));
        } else {
            bannerView.setHintView(null);
        }
    }

    private void updateViews() {
        if (data == null) {
            return;
        }
        if (data.getDatalist() != null) {
            banners.clear();
            for (GetAuthorityDataResponse.DatasBean.DatalistBean item : data.getDatalist()) {
                banners.add(new NameValuePair(item.getText(), item.getUrl()));
            }
        }

        // Type 1 gets one button label and every other type gets another.
        if (data.getType() == 1) {
            enterButton.setText(ProcessUtils.xorDecode(""));
        } else {
            enterButton.setText(PrefKeys.decode(""));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.Id.iv_back) {
            finish();
            return;
        }
        if (id != ResIds.Id.btn_enter) {
            return;
        }
        ParamKeys action = ConfigStrings.getAction(data);

        // A null action does nothing, but a type 3 entry still closes the screen.
        if (action != null) {
            action.execute(this);
        }
        if (data.getType() == 3) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setTransparentStatusBar();
        setContentView(ResIds.Layout.activity_newbie);
        initViews();
    }
}
