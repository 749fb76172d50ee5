/*
 * Inflated slider row that edits one beauty item's value directly as seek bar progress, with a
 * label that follows the thumb while dragging. setBeautySub loads an item's value. The seek
 * listener keeps the label placed during a drag, hides it on release, and only then reports the
 * new progress to the panel listener.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.com.wechat.special.lib.ScreenUtils;
import com.com.wechat.special.lib.ShapeDrawables;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.bean.ChannelInfoResponse;

import unnamed.BeautyItem;
import unnamed.BeautyPanelListener;
import unnamed.ResIds;

public class BeautySeekBar extends LinearLayout {

    private static final String TAG = "BeautySeekBar";

    private Context context;
    private TextView label;
    private SeekBar seekBar;
    private BeautyItem selectedSub;

    public BeautySeekBar(Context context) {
        super(context);
        initView(context);
    }

    public BeautySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BeautySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Moves the value label above the thumb and shows the current progress
    private void updateLabel() {
        label.setVisibility(VISIBLE);
        Rect rect = seekBar.getThumb().getBounds();
        // The cast needs the label to sit in a LinearLayout. Its left margin is set to the thumb's
        // left edge plus 2dp, so it tracks the thumb as progress moves.
        LayoutParams params = (LayoutParams) label.getLayoutParams();
        params.leftMargin = rect.left + ScreenUtils.dpToPx(context, 2.0F);
        label.setLayoutParams(params);
        label.setText(seekBar.getProgress() + "");
    }

    public void setBeautySeekListener(BeautyPanelListener listener) {

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                label.setVisibility(VISIBLE);
                updateLabel();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Changes go out only on release, so dragging from 40 to 70 sends one value, 70,
                // not every step.
                label.setVisibility(INVISIBLE);
                if (selectedSub != null) {
                    listener.onBeautyChanged(selectedSub, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Called from each constructor. The layout must contain tv_text and seek_bar, and the
     * drawables set here replace those from the layout.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(ResIds.Layout.view_beauty_seekbar, this, true);
        label = findViewById(ResIds.Id.tv_text);
        seekBar = findViewById(ResIds.Id.seek_bar);
        seekBar.setProgressDrawable(ShapeDrawables.progressBarDrawable(this.context));
        seekBar.setThumb(ShapeDrawables.sizedFill(this.context));
        label.setBackground(FileUtils.loadDrawable(this.context, ChannelInfoResponse.F("")));
    }

    public void setBeautySub(BeautyItem sub) {
        if (sub == null) return;
        this.selectedSub = sub;
        seekBar.setProgress(selectedSub.value);
        // Hiding comes after setProgress, because a progress change with a listener set runs
        // updateLabel, which makes the label visible.
        label.setVisibility(INVISIBLE);
    }

}
