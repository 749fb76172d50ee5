/*
 * Lists permission entries in two vertical lists, one still to enable and one already done;
 * ConfigStrings.getPermissionList fetches each, with false or true. onCreate builds both adapters.
 * onResume fetches both lists again and feeds them to the existing adapters, so returning from
 * another screen shows the new state. Tapping an entry builds a ConfigStrings for it and calls
 * open(). Each list's container gets a fixed height sized to its row count.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ScreenUtils;
import com.solrolor.lib.bean.GetAuthorityDataResponse;

import java.util.List;

import unnamed.ConfigStrings;
import unnamed.PermissionAdapter;
import unnamed.ResIds;

public class PermissionActivity extends BaseActivity  {

    RecyclerView permissionList;
    RecyclerView donePermissionList;
    LinearLayout permissionLayout;
    LinearLayout donePermissionLayout;
    TextView titleView;
    private PermissionAdapter donePermissionAdapter;
    /**
     * Stays null when the matching list was null in onCreate; onResume then skips that list.
     */
    private PermissionAdapter permissionAdapter;

    private void initViews() {
        permissionList = (RecyclerView) findViewById(ResIds.Id.rv_permissionlist);
        donePermissionList = (RecyclerView) findViewById(ResIds.Id.rv_donepermissionlist);
        permissionLayout = (LinearLayout) findViewById(ResIds.Id.ll_permissionlist);
        donePermissionLayout = (LinearLayout) findViewById(ResIds.Id.ll_donepermissionlist);
        titleView = (TextView) findViewById(ResIds.Id.permission_title);
        findViewById(ResIds.Id.iv_back).setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIds.Layout.activity_permission);
        setTransparentStatusBar();
        this.initViews();
        // Runs after initViews because it writes into the views that method looks up.
        loadPermissions();

    }

    private void loadPermissions() {
        List<GetAuthorityDataResponse.DatasBean> permissions = ConfigStrings.getPermissionList(this,false);
        if (permissions != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            this.permissionList.setLayoutManager(layoutManager);
            // 开启
            this.permissionAdapter = new PermissionAdapter(permissions, false, this, authorityDatasBean -> new ConfigStrings(authorityDatasBean, PermissionActivity.this).open());
            this.permissionList.setAdapter(this.permissionAdapter);
            this.setListHeight(this.permissionLayout, permissions.size());
        }
        List<GetAuthorityDataResponse.DatasBean> donePermissions = ConfigStrings.getPermissionList(this,true);

        if (donePermissions != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            this.donePermissionList.setLayoutManager(layoutManager);
            // 完成
            this.donePermissionAdapter = new PermissionAdapter(donePermissions, true, this, authorityDatasBean -> new ConfigStrings(authorityDatasBean, PermissionActivity.this).open());
            this.donePermissionList.setAdapter(this.donePermissionAdapter);
            this.setListHeight(this.donePermissionLayout, donePermissions.size());
        }
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so the lists are fetched twice on first show. Later
        // calls pick up changes made while the user was on another screen.
        super.onResume();
        List<GetAuthorityDataResponse.DatasBean> permissions = ConfigStrings.getPermissionList(this,false);
        if (permissions != null && this.permissionAdapter != null) {
            this.permissionAdapter.updateData(permissions);
            this.setListHeight(this.permissionLayout, permissions.size());
        }
        List<GetAuthorityDataResponse.DatasBean> donePermissions = ConfigStrings.getPermissionList(this,true);

        if (donePermissions != null && this.donePermissionAdapter != null) {
            this.donePermissionAdapter.updateData(donePermissions);
            this.setListHeight(this.donePermissionLayout, donePermissions.size());
        }
    }

    /**
     * Gives the container a fixed height of 60dp per row plus 20dp, each converted to pixels by
     * ScreenUtils; for 3 rows that is 3 × 60 + 20 = 200dp. The layout params must already exist,
     * as they do for a view inflated from the layout.
     */
    private void setListHeight(LinearLayout linearLayout, int itemCount) {
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = (ScreenUtils.dpToPx(this, 60.0f) * itemCount) + ScreenUtils.dpToPx(this, 20.0f);
        linearLayout.setLayoutParams(layoutParams);
    }

}
