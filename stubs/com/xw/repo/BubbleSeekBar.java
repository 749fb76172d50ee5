// Stand-in for the bubble seek bar library (com.xw.repo.BubbleSeekBar, a renamed fork), which no
// registry serves: a plain SeekBar with the fork's listener. onProgressChanged follows every progress
// change (also setProgress), getProgressOnActionUp and then getProgressOnFinally report the value when
// the user lets go.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.com.wechat.special.lib.newbeautypanel.widget.BubbleConfig;

public class BubbleSeekBar extends SeekBar {

    public interface OnProgressChangedListener {
        void getProgressOnActionUp(int progress, float progressFloat);

        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final OnProgressChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.getProgressOnActionUp(getProgress(), getProgress());
                listener.getProgressOnFinally(getProgress(), getProgress());
            }
        });
    }

    /** Takes the range of a config built for this bar. */
    public void attach(BubbleConfig config) {
        setMax(config.getMax());
        setMin(config.getMin());
    }
}
