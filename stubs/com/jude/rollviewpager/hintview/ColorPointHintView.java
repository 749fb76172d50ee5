// Stand-in for the page-dot hint of com.jude:rollviewpager, which no registry serves: one dot per
// page of the banner's pager, the current page's dot in the focus colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.viewpager.widget.ViewPager;

public class ColorPointHintView extends android.view.View {
    private final int focusColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    /** Follows the pager's pages (called by RollPagerView). */
    public void attach(ViewPager pager) {
        // The library's hint view is driven by the banner, through calls that give it the page
        // count and the current page; this one follows the pager itself.
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (24 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        float radius = getHeight() / 6f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? focusColor : normalColor);
            canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * radius * 3, getHeight() / 2f, radius, paint);
        }
    }
}
