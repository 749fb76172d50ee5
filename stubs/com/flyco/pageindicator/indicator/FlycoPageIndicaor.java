// Stand-in for the page indicator of FlycoPageIndicator (com.flyco.pageindicator), which no registry
// serves for AndroidX: one dot per page of the pager it is given, the current page's dot darker.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlycoPageIndicaor extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    /**
     * The attribute set goes only to View here; the library's indicator reads its dot sizes and
     * colours from these attributes, while this one always draws fixed grey dots.
     */
    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(Math.max(1, count() * 2 - 1) * dot, widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        for (int i = 0; i < count(); i++) {
            paint.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(radius + i * radius * 4, radius, radius, paint);
        }
    }
}
