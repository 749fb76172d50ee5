// Stand-in for the bubble seek bar library (com.xw.repo.BubbleSeekBar, a renamed fork), which no
// registry serves: a plain SeekBar with the fork's listener. Ԩ follows every progress change (also
// setProgress), Ϳ and then ԩ report the value when the user lets go.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.com.wechat.special.lib.newbeautypanel.widget.BubbleConfig;

public class BubbleSeekBar extends SeekBar {

    public interface u528 {
        void Ϳ(int progress, float progressFloat);

        void Ԩ(int progress, float progressFloat);

        void ԩ(int progress, float progressFloat);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(final u528 listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.Ԩ(progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.Ϳ(getProgress(), getProgress());
                listener.ԩ(getProgress(), getProgress());
            }
        });
    }

    /** Takes the range of a config built for this bar. */
    public void attach(BubbleConfig config) {
        setMax(config.getMax());
        setMin(config.getMin());
    }
}
