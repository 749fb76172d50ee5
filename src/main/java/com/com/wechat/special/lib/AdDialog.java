/*
 * Shows a paged dialog whose pages come from the item list returned by
 * FilterItemProvider.getStepItems() at construction. Chained setters only store options in fields.
 * show() reads them all at once, inflates the content layout, binds a ViewPager through the inner
 * adapter and a page indicator, passes the content and options to AnimDialogBuilder, sizes the
 * content root and displays it. Options changed after show() do not affect the dialog already on
 * screen. dismiss() and hide() act on the builder that show() creates, so show() must run first.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetWxOtherfileResponse;

import java.util.List;

import unnamed.ResIds;

public class AdDialog {
    private Context context;
    private ViewPager viewPager;

    private AdPagerAdapter adapter;
    private FlycoPageIndicaor indicator;

    private DisplayMetrics metrics = new DisplayMetrics();

    private RelativeLayout adRootContent;

    /**
     * Margin in dp on each side of the content; updateHeight subtracts it twice from the screen
     * width.
     */
    private int horizontalMarginDp = 44;

    /**
     * Width-to-height ratio for the content root; a value below 1 makes it taller than the
     * available width.
     */
    private float aspectRatio = 0.75f;

    /**
     * Read by the adapter and by updateIndicator each time they run, so its size at show() time
     * decides the page count and the indicator visibility.
     */
    List<MenuItem> items;
    private AnimDialogBuilder dialog;
    private boolean transparent = false;
    private boolean outsideCancelable = true;

    public interface OnItemClickListener {
        void onItemClick(View view, MenuItem item);
    }

    private View.OnClickListener clickListener = null;
    private int backgroundColor;
    private double cornerRadius = 8.0d;
    private double elevation = 2.0d;
    private ViewPager.PageTransformer pageTransformer = null;
    private boolean showClose = true;
    /**
     * Context the dialog is attached to, while context is used for inflation and screen metrics;
     * the one-argument constructor makes both the same.
     */
    private Context activityContext;
    private View contentView;

    /**
     * Builds one page per entry of items, reading the list on each call rather than keeping its
     * own copy.
     */
    class AdPagerAdapter extends PagerAdapter {
        public int getCount() {
            return items.size();
        }

        /**
         * instantiateItem returns the page view itself as the key object, so an identity
         * comparison matches a page to its view.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            MenuItem item = items.get(position);
            // Inflated without a parent, so the layout root's own params are dropped; addView
            // below supplies match-parent params instead.
            View page = LayoutInflater.from(context).inflate(ResIds.Layout.viewpager_item, null);
            Button button = (Button) page.findViewById(ResIds.Id.simpleTitleView);
            ImageView draweeView = (ImageView) page.findViewById(ResIds.Id.simpleDraweeView);
            TextView textView = (TextView) page.findViewById(ResIds.Id.info);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            button.setText(item.getSubtitle());
            draweeView.setImageDrawable(item.getIcon());
            // The extra text is parsed as HTML, so markup in it is rendered as styled text.
            textView.setText(Html.fromHtml(item.getExtra()));
            return page;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void dismiss() {
        dialog.dismiss(1);
    }

    /**
     * Views are inflated again on every call, so each show() starts from a fresh layout with the
     * current option values.
     */
    public void show(int animationType) {
        contentView = LayoutInflater.from(context).inflate(ResIds.Layout.ad_dialog_content_layout, null);
        adRootContent = (RelativeLayout) contentView.findViewById(ResIds.Id.ad_root_content);
        viewPager = (ViewPager) contentView.findViewById(ResIds.Id.viewPager);
        indicator = (FlycoPageIndicaor) contentView.findViewById(ResIds.Id.indicator);
        adapter = new AdPagerAdapter();
        viewPager.setAdapter(adapter);
        if (pageTransformer != null) {
            // Passing true makes the pager draw pages in reverse order while the transformer moves
            // them.
            viewPager.setPageTransformer(true, pageTransformer);
        }
        this.indicator.setViewPager(this.viewPager);
        updateIndicator();
        dialog = AnimDialogBuilder.create(activityContext)
                .setTransparent(transparent)
                .setShowClose(showClose)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(clickListener)
                .setOutsideTouchable(outsideCancelable)
                .setContent(contentView);
        // Sizing runs after setContent and before dialog.show, so the new height is already set
        // when the content is first laid out.
        updateHeight();
        dialog.show(animationType, cornerRadius, elevation);
    }

    /**
     * Inflation and metrics use context, while the dialog is attached through activityContext; the
     * item list is fetched once here.
     */
    public AdDialog(Context context, Context activityContext) {
        this.backgroundColor = Color.parseColor(ChannelInfoResponse.decryptString(""));
        this.context = context;
        this.items = FilterItemProvider.getStepItems();
        this.activityContext = activityContext;
    }

    public AdDialog setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AdDialog setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    private void updateHeight() {
        ((WindowManager) this.context.getSystemService(ChannelInfoResponse.decryptString(""))).getDefaultDisplay().getMetrics(this.metrics);
        // Example: a 1080 px wide screen at density 3 with a 44 dp margin gives 1080 - 264 = 816
        // px, and 816 / 0.75 = 1088 px of height; the int cast truncates.
        int height = (int) ((this.metrics.widthPixels - DisplayUtils.dpToPx(this.context, this.horizontalMarginDp * 2)) / this.aspectRatio);
        this.adRootContent.getLayoutParams().height = height;
    }

    /**
     * INVISIBLE keeps the indicator's space in the layout, so zero or one item hides the dots
     * without shifting the pager.
     */
    private void updateIndicator() {
        int visibility;
        if (items.size() > 1) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        indicator.setVisibility(visibility);
    }

    /**
     * Uses the same context both for inflation and as the dialog host.
     */
    public AdDialog(Context context) {
        this.backgroundColor = Color.parseColor(GetWxOtherfileResponse.decryptString(""));
        this.context = context;
        this.items = FilterItemProvider.getStepItems();
        this.activityContext = context;
    }

    public AdDialog setElevation(double elevation) {
        this.elevation = elevation;
        return this;
    }

    public AdDialog setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public AdDialog setHorizontalMarginDp(int horizontalMarginDp) {
        this.horizontalMarginDp = horizontalMarginDp;
        return this;
    }

    public AdDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public AdDialog setPageTransformer(final ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public AdDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public void hide() {
        this.dialog.dismiss(1);
    }

    public AdDialog setCornerRadius(double cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public AdDialog setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }
}
