/*
 * Bar for beauty module 3, whose items are grouped by title under five text tabs. initView shows
 * every item of category 3 and wires the tabs to onClick, and on first show loadContent opens the
 * tv_lx tab. Choosing a tab lists only the items whose title equals that tab's text. It then
 * restyles all tabs, giving the chosen one the selected icon and color and the rest the unselected
 * ones. Restore and close go to the shared listener.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ClickGuard;
import com.com.wechat.special.lib.ScreenUtils;
import com.welnovo.lib.FileUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BeautyCatalog;
import unnamed.BeautyItem;
import unnamed.BeautyModuleConfig;
import unnamed.Constants;
import unnamed.ResIds;
import unnamed.ThemeColorAdapter;

public class JzwgBar extends BaseBeautyBar implements View.OnClickListener {

    private Context context;
    private RecyclerView subList;
    private ThemeColorAdapter subAdapter;
    /**
     * Category 3 from the catalog, read in initView during the super constructor. selectTab does
     * nothing while it is null.
     */
    private BeautyModuleConfig module;

    public JzwgBar(Context context) {
        super(context);
    }

    public JzwgBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JzwgBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Assigned in initView, which runs from the super constructor. These fields stay without
     * initializers so those assignments survive.
     */
    private List<TextView> tabViews;
    private TextView tvLx;
    private TextView tvYj;
    private TextView tvBz;
    private TextView tvZb;
    private TextView tvMb;

    // Shows the items of the chosen tab and highlights that tab
    private void selectTab(View selectedTab, String title) {
        if (module == null) return;
        // The tab's text is the filter key: a tab shows exactly the items whose title equals its
        // text, in catalog order, and an unmatched text gives an empty list.
        List<BeautyItem> items = new ArrayList<>();
        for (int i = 0; i < module.items.size(); i++) {
            BeautyItem item = module.items.get(i);
            if (item.title.equals(title)) {
                items.add(item);
            }
        }
        subAdapter.setItems(items);
        // Every tab is redrawn on each call, so a previously chosen tab is reset to the unselected
        // look.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tabView = tabViews.get(i);
            if (tabView.getId() == selectedTab.getId()) {
                Drawable selectedDrawable = tabDrawable(tabView.getId(), true);
                // setCompoundDrawables draws using the drawable's own bounds, so each icon is
                // sized to 26dp square here before it is attached above the text.
                selectedDrawable.setBounds(0, 0, ScreenUtils.dpToPx(context, 26.0F), ScreenUtils.dpToPx(context, 26.0F));
                tabView.setCompoundDrawables(null, selectedDrawable, null, null);
                tabView.setTextColor(Color.parseColor(Constants.xorDecode("")));
            } else {
                Drawable unselectedDrawable = tabDrawable(tabView.getId(), false);
                unselectedDrawable.setBounds(0, 0, ScreenUtils.dpToPx(context, 26.0F), ScreenUtils.dpToPx(context, 26.0F));
                tabView.setCompoundDrawables(null, unselectedDrawable, null, null);
                tabView.setTextColor(Color.parseColor(ClickGuard.decode("")));
            }
        }
    }

    @Override
    public int getBeautyModuleId() {
        // Catalog category and restore id for this bar. initView reads category 3 directly, so
        // both must stay equal.
        return 3;
    }

    @Override
    public BeautyItem getSelectBeautySub() {
        return subAdapter.getSelectedItem();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other view are ignored. The clicked tab's own text becomes the title to
        // filter by.
        if (id == ResIds.Id.tv_lx || id == ResIds.Id.tv_yj
                || id == ResIds.Id.tv_bz || id == ResIds.Id.tv_zb || id == ResIds.Id.tv_mb) {
            selectTab(v, ((TextView) v).getText().toString());
        }
    }

    @Override
    public void setOnBeautySubSelectListener(BeautyBarListener listener) {
        super.setOnBeautySubSelectListener(listener);
        subAdapter.setOnBeautySubSelectListener(listener);
    }

    /**
     * Returns the selected or unselected icon for a tab id. Ids other than the five tabs get the
     * last branch's icons.
     */
    public Drawable tabDrawable(int viewId, boolean selected) {
        if (viewId == ResIds.Id.tv_lx) {
            return FileUtils.loadDrawable(this.context, selected ? Constants.xorDecode("") : ClickGuard.decode(""));
        } else if (viewId == ResIds.Id.tv_yj) {
            return FileUtils.loadDrawable(this.context, selected ? Constants.xorDecode("") : ClickGuard.decode(""));
        } else if (viewId == ResIds.Id.tv_bz) {
            return FileUtils.loadDrawable(this.context, selected ? Constants.xorDecode("") : ClickGuard.decode(""));
        } else if (viewId == ResIds.Id.tv_zb) {
            return FileUtils.loadDrawable(this.context, selected ? Constants.xorDecode("") : ClickGuard.decode(""));
        } else if (viewId == ResIds.Id.tv_mb) {
            return FileUtils.loadDrawable(this.context, selected ? Constants.xorDecode("") : ClickGuard.decode(""));
        } else {
            return FileUtils.loadDrawable(this.context, selected ? Constants.xorDecode("") : ClickGuard.decode(""));
        }
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(ResIds.Layout.view_jzwg_bar, this, true);
        subList = findViewById(ResIds.Id.rv_jzwg_sub);
        subList.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        subAdapter = new ThemeColorAdapter(this.context);
        module = BeautyCatalog.getInstance().getCategory(3);
        // Until a tab is chosen, the adapter holds all items of the category.
        subAdapter.setItems(module.items);
        subList.setAdapter(subAdapter);

        tvLx = findViewById(ResIds.Id.tv_lx);
        tvYj = findViewById(ResIds.Id.tv_yj);
        tvBz = findViewById(ResIds.Id.tv_bz);
        tvZb = findViewById(ResIds.Id.tv_zb);
        tvMb = findViewById(ResIds.Id.tv_mb);

        tvLx.setOnClickListener(this);
        tvYj.setOnClickListener(this);
        tvBz.setOnClickListener(this);
        tvZb.setOnClickListener(this);
        tvMb.setOnClickListener(this);

        // selectTab compares against these five views by id, so a new tab must be added here, in
        // onClick and in tabDrawable.
        tabViews = new ArrayList<>();
        tabViews.add(tvLx);
        tabViews.add(tvYj);
        tabViews.add(tvBz);
        tabViews.add(tvZb);
        tabViews.add(tvMb);

        ImageView closeIv = findViewById(ResIds.Id.iv_xl);
        closeIv.setImageDrawable(FileUtils.loadDrawable(this.context, Constants.xorDecode("")));
        ImageView restoreIv = findViewById(ResIds.Id.iv_restore);
        restoreIv.setImageDrawable(FileUtils.loadDrawable(this.context, ClickGuard.decode("")));
        findViewById(ResIds.Id.ll_restore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore is sent with module id 3, and the listener must be set first.
                listener.onRestore(getBeautyModuleId());
            }
        });
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void loadContent() {
        if (!loaded) {
            // Runs once per bar: the tv_lx tab is selected with its own text as the title,
            // narrowing the list from all items to that group.
            selectTab(tvLx, tvLx.getText().toString());
            loaded = true;
        }
    }
}
