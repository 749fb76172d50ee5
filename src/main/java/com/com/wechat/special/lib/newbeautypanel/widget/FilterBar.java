/*
 * Filter bar with two horizontal lists, a row of group titles above a row of filters, kept in step
 * with each other. Tapping a filter selects it and highlights its group's title. Tapping a title
 * scrolls the filters to that group's first item, and dragging the filters moves the title
 * highlight to match. The filter list is filled on first show from catalog category 5 and
 * preselects the code ModuleConfig holds for this module; restore and close go to the shared
 * listener.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ShapeDrawables;
import com.multiboxing.lib.utils.ResourceNameHelper;
import com.welnovo.lib.FileUtils;

import unnamed.BeautyCatalog;
import unnamed.BeautyItem;
import unnamed.BeautyModuleConfig;
import unnamed.FilterAdapter;
import unnamed.ModuleConfig;
import unnamed.ResIds;
import unnamed.ShareErrors;
import unnamed.TitleAdapter;

public class FilterBar extends BaseBeautyBar {

    private Context context;
    private RecyclerView titleList;
    private RecyclerView filterList;

    private FilterAdapter filterAdapter;
    private TitleAdapter titleAdapter;
    /**
     * Group titles in display order. Index 0 is the fallback when a title is not found, and the
     * title adapter's selected index refers into this array.
     */
    private static final String[] filterTitles = {"", "", "", "", "", "", "", "", "", ""};

    private BeautyModuleConfig module;

    public FilterBar(Context context) {
        super(context);
    }

    public FilterBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks the code up in the catalog, then finds its position in module.items. If no position
     * matches, index 0 is scrolled to and its code is marked selected.
     */
    private void selectFilter(int code) {
        if (module == null) return;
        BeautyItem item = BeautyCatalog.getInstance().findItem(code, module);
        if (item == null) return;
        String title = item.title;

        int itemIndex = 0;
        for (int i = 0; i < module.items.size(); i++) {
            if (module.items.get(i).code == code) {
                itemIndex = i;
                break;
            }
        }

        filterList.scrollToPosition(itemIndex);
        filterAdapter.setSelectedType(module.items.get(itemIndex).code);
        selectTitle(title);
    }

    private void scrollToTitle(String title) {
        if (module == null) return;
        // Falls back to the first title when the given one is unknown
        String matchedTitle = filterTitles[0];
        for (int i = 0; i < filterTitles.length; i++) {
            if (title.equals(filterTitles[i])) {
                matchedTitle = filterTitles[i];
                break;
            }
        }

        // Uses the first item carrying the matched title, so the list starts at the head of that
        // group.
        int itemIndex = 0;
        for (int i = 0; i < module.items.size(); i++) {
            if (module.items.get(i).title.equals(matchedTitle)) {
                itemIndex = i;
                break;
            }
        }

        int offset = 0;
        // Offset 0 aligns that item with the list's start edge instead of merely bringing it into
        // view.
        LinearLayoutManager layoutManager = (LinearLayoutManager) filterList.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(itemIndex, offset);
    }

    /**
     * Unknown titles map to index 0. Returning early when that index is already selected skips a
     * redundant scroll and adapter update on every scroll tick.
     */
    private void selectTitle(String title) {
        int titleIndex = 0;
        for (int i = 0; i < filterTitles.length; i++) {
            if (title.equals(filterTitles[i])) {
                titleIndex = i;
                break;
            }
        }

        if (titleAdapter.getSelectedIndex() == titleIndex) {
            return;
        }
        titleList.scrollToPosition(titleIndex);
        titleAdapter.setSelectedIndex(titleIndex);
    }

    @Override
    public int getBeautyModuleId() {
        // Catalog category and ModuleConfig key for filters. initView fetches category 5 directly,
        // so the two must change together.
        return 5;
    }

    @Override
    public BeautyItem getSelectBeautySub() {
        return filterAdapter.getSelectedItem();
    }

    @Override
    public void setOnBeautySubSelectListener(BeautyBarListener listener) {
        super.setOnBeautySubSelectListener(listener);
        filterAdapter.setOnBeautySubSelectListener(listener);
    }

    @Override
    public void reset() {
        // Clears the adapter's selection; neither list is scrolled.
        filterAdapter.resetSelection();
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(ResIds.Layout.view_filter_bar, this, true);

        titleList = findViewById(ResIds.Id.rv_title);
        filterList = findViewById(ResIds.Id.rv_filter);

        titleList.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        filterList.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));

        filterAdapter = new FilterAdapter(this.context);
        // Fetched during the super constructor. selectFilter and scrollToTitle return early while
        // it is null.
        module = BeautyCatalog.getInstance().getCategory(5);
        filterList.setAdapter(filterAdapter);
        filterAdapter.setOnFilterListener(new FilterAdapter.OnFilterListener() {

            @Override
            public void onFilterSelected(BeautyItem item) {
                selectFilter(item.code);
            }
        });

        // While the user scrolls the filters, keep the matching title selected
        filterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only to user drags and flings. Example: with 20 filters, if position 19
                // is fully visible, the last group's title is chosen, since the first visible item
                // could belong to an earlier group; otherwise the first fully visible item
                // decides.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) filterList.getLayoutManager();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (last != filterAdapter.getItemCount() - 1) {
                        last = layoutManager.findFirstCompletelyVisibleItemPosition();
                    }
                    BeautyItem item = filterAdapter.getItem(last);
                    selectTitle(item.title);
                }
            }
        });

        titleAdapter = new TitleAdapter(this.context);
        titleList.setAdapter(titleAdapter);
        titleAdapter.setItems(filterTitles);
        titleAdapter.setOnTitleListener(new TitleAdapter.OnTitleListener() {

            @Override
            public void onTitleSelected(String title) {
                scrollToTitle(title);
            }
        });

        ImageView yuantuIconIv = findViewById(ResIds.Id.iv_yuantu);
        yuantuIconIv.setImageDrawable(FileUtils.loadDrawable(this.context, ShareErrors.decodeString("")));
        TextView yuantuTv = findViewById(ResIds.Id.tv_name);
        yuantuTv.setBackground(ShapeDrawables.squareFill(this.context, ResourceNameHelper.decodeString((Object) "")));
        // Tapping this entry clears the filter selection through the adapter, the same as reset.
        findViewById(ResIds.Id.rl_yuantu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filterAdapter.resetSelection();
            }
        });

        ImageView closeIv = findViewById(ResIds.Id.iv_xl);
        closeIv.setImageDrawable(FileUtils.loadDrawable(this.context, ShareErrors.decodeString("")));
        ImageView restoreIv = findViewById(ResIds.Id.iv_restore);
        restoreIv.setImageDrawable(FileUtils.loadDrawable(this.context, ResourceNameHelper.decodeString((Object) "")));

        // Restore is delegated with module id 5; the bar itself changes no values.
        findViewById(ResIds.Id.ll_restore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // First show only: the adapter gets the items, and the stored code for module 5 is
        // selected, which scrolls both lists to it.
        if (!loaded) {
            filterAdapter.setItems(module.items);
            selectFilter(ModuleConfig.getInstance().getModule(context,getBeautyModuleId()));
            loaded = true;
        }
    }
}
