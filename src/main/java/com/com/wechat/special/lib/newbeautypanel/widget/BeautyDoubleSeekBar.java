/*
 * Bubble seek bar that edits one beauty item, shifting by 50 between the item's value and the
 * bar's progress. setBeautySub stores the item and positions the bar, and setBeautySeekListener
 * reports the shifted value when a drag ends.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BeautyItem;
import unnamed.BeautyPanelListener;

public class BeautyDoubleSeekBar extends BubbleSeekBar {

    private BeautyItem selectedSub;

    public BeautyDoubleSeekBar(Context context) {
        super(context);
    }

    public BeautyDoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyDoubleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBeautySeekListener(BeautyPanelListener listener) {

        // The bar shows values shifted by 50 from the stored beauty value
        setOnProgressChangedListener(new OnProgressChangedListener() {

            // Example: progress -20 is reported as 30. Nothing is sent until setBeautySub has
            // given an item.
            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                if (selectedSub != null) {
                    listener.onBeautyChanged(selectedSub, progress + 50);
                }
            }

            @Override public void onProgressChanged(int progress, float progressFloat) { }

            @Override public void getProgressOnFinally(int progress, float progressFloat) {
                if (selectedSub != null) {
                    listener.onBeautyChanged(selectedSub, progress + 50);
                }
            }
        });
    }

    public void setBeautySub(BeautyItem sub) {
        if (sub == null) return;
        this.selectedSub = sub;
        // A value of 80 puts the bar at 30. A null item is ignored, and the previously selected
        // item stays.
        setProgress(selectedSub.value - 50);
    }
}
