/*
 * A beauty bar for module 2. It inflates view_meifu_bar, lists that module's sub-items in a
 * horizontal RecyclerView through a BeautyAdapter, and hands the selection listener to that
 * adapter. setOnBeautySubSelectListener, getSelectBeautySub and loadContent all use the adapter
 * that initView creates, so initView has to run first. A restore tap reports the module id to the
 * listener, and the iv_xl icon calls close().
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ClickGuard;
import com.welnovo.lib.FileUtils;

import unnamed.BeautyAdapter;
import unnamed.BeautyCatalog;
import unnamed.BeautyModuleConfig;
import unnamed.BeautySubItem;
import unnamed.CipherUtils;
import unnamed.R;

public class MeifuBar extends BaseBeautyBar {
    private Context context;
    private RecyclerView recyclerView;
    private BeautyAdapter adapter;

    public MeifuBar(Context context) {
        super(context);
    }

    public MeifuBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeifuBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getBeautyModuleId() {
        // This id is sent with the restore callback, while loadContent passes the literal 2 to the
        // catalog. The two must stay equal.
        return 2;
    }

    @Override
    public BeautySubItem getSelectBeautySub() {
        return adapter.getSelectedSubItem();
    }

    @Override
    public void setOnBeautySubSelectListener(BeautyBarListener onBeautySubSelectListener) {
        super.setOnBeautySubSelectListener(onBeautySubSelectListener);
        // The adapter keeps its own reference so that taps on list items reach the listener.
        adapter.setListener(onBeautySubSelectListener);
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_meifu_bar, this, true);
        recyclerView = findViewById(R.id.rv_mf);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BeautyAdapter(this.context);
        recyclerView.setAdapter(adapter);

        ImageView ivXl = findViewById(R.id.iv_xl);
        ivXl.setImageDrawable(FileUtils.loadDrawable(this.context, CipherUtils.decode("")));
        ImageView ivRestore = findViewById(R.id.iv_restore);
        ivRestore.setImageDrawable(FileUtils.loadDrawable(this.context, ClickGuard.decode("")));
        findViewById(R.id.ll_restore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this bar's module id so the listener knows which module to reset.
                listener.onRestore(getBeautyModuleId());
            }
        });
        ivXl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void loadContent() {
        // The loaded flag makes later calls do nothing. The catalog is read and the adapter filled
        // only on the first call.
        if (!loaded) {
            BeautyModuleConfig beautyModuleConfig = BeautyCatalog.getInstance().getCategory(2);
            adapter.setItems(beautyModuleConfig.subItems);
            loaded = true;
        }
    }
}
