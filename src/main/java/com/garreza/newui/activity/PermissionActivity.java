/*
 * Shows two permission lists, one fetched from ConfigStrings.getPermissionList with false and a
 * done list fetched with true. Each sits in a RecyclerView whose container height is sized to its
 * item count. Tapping an item in either list hands it to a new ConfigStrings and calls open.
 * onResume fetches both lists again and refreshes the adapters, so changes made while the user was
 * away show on return.
 */
package com.garreza.newui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ScreenUtils;
import com.com.wechat.special.lib.newbeautypanel.activity.BaseActivity;
import com.multiboxing.lib.utils.LogUtils;
import com.video.beauty.R;
import com.solrolor.lib.bean.GetAuthorityDataResponse;

import java.util.List;

import unnamed.ConfigStrings;
import unnamed.PermissionAdapter;
import unnamed.PermissionItemListener;

public class PermissionActivity extends BaseActivity {
    RecyclerView permissionList;
    RecyclerView donePermissionList;
    LinearLayout doneLayout;
    LinearLayout permissionLayout;
    TextView titleView;
    private PermissionAdapter permissionAdapter;
    private PermissionAdapter doneAdapter;

    private void initViews() {
        permissionList = (RecyclerView) findViewById(R.id.rv_permissionlist);
        donePermissionList = (RecyclerView) findViewById(R.id.rv_donepermissionlist);
        permissionLayout = (LinearLayout) findViewById(R.id.ll_permissionlist);
        doneLayout = (LinearLayout) findViewById(R.id.ll_donepermissionlist);
        titleView = (TextView) findViewById(R.id.permission_title);
        // The back arrow only finishes the screen.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void setLayoutHeight(LinearLayout layout, int itemCount) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // Height is one row per item plus a fixed extra. With 3 items it is 3 × dpToPx(60) +
        // dpToPx(20); with 0 items only the dpToPx(20) part remains.
        lp.height = (ScreenUtils.dpToPx(this, 60.0F) * itemCount)
                + ScreenUtils.dpToPx(this, 20.0F);
        // Setting the params back makes the layout measure again with the new height.
        layout.setLayoutParams(lp);
    }

    private void loadPermissions() {
        List<GetAuthorityDataResponse.DatasBean> ungranted =
                ConfigStrings.getPermissionList(this, false);
        // A null list leaves its adapter null and its height unchanged; onResume then skips that
        // list even if it later returns data.
        if (ungranted != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            permissionList.setLayoutManager(manager);
            // The boolean passed to the adapter is false here and true for the done list; clicks
            // from both lists take the same ConfigStrings path.
            permissionAdapter = new PermissionAdapter(ungranted, false, this, new PermissionItemListener() {
                @Override public void onItemClick(GetAuthorityDataResponse.DatasBean datasBean) {
                    new ConfigStrings(datasBean, PermissionActivity.this).open();
                }
            });
            permissionList.setAdapter(permissionAdapter);
            setLayoutHeight(permissionLayout, ungranted.size());
        }

        List<GetAuthorityDataResponse.DatasBean> granted =
                ConfigStrings.getPermissionList(this, true);
        if (granted != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            donePermissionList.setLayoutManager(manager);
            doneAdapter = new PermissionAdapter(granted, true, this, new PermissionItemListener() {
                @Override public void onItemClick(GetAuthorityDataResponse.DatasBean datasBean) {
                    new ConfigStrings(datasBean, PermissionActivity.this).open();
                }
            });
            donePermissionList.setAdapter(doneAdapter);
            setLayoutHeight(doneLayout, granted.size());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        setTransparentStatusBar();
        initViews();
        // Filled after initViews, because loadPermissions uses the views it finds.
        loadPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(LogUtils.TAG, "perssionActivity onResume");

        // onResume also runs right after onCreate, so on first display both lists are fetched
        // twice.
        List<GetAuthorityDataResponse.DatasBean> ungranted =
                ConfigStrings.getPermissionList(this, false);
        // Refreshes the adapters that loadPermissions created.
        if (ungranted != null && permissionAdapter != null) {
            // updateData swaps in the fresh list, and the height follows its new size.
            permissionAdapter.updateData(ungranted);
            setLayoutHeight(permissionLayout, ungranted.size());
        }

        List<GetAuthorityDataResponse.DatasBean> granted =
                ConfigStrings.getPermissionList(this, true);
        if (granted != null && doneAdapter != null) {
            doneAdapter.updateData(granted);
            setLayoutHeight(doneLayout, granted.size());
        }
    }
}
