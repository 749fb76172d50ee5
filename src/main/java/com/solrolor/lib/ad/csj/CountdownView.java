/*
 * A TextView that shows a five-second countdown label, pausing when its window loses focus and
 * resuming when focus returns. startCountdown creates a StringCodec timer whose ticks rewrite the
 * text with the remaining seconds and whose finish calls the listener. The visible flag keeps the
 * last focus state, so a timer started or a listener attached while the window is unfocused is
 * paused, or told onPause, at once.
 */
package com.solrolor.lib.ad.csj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.com.wechat.special.lib.ClickGuard;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ResIds;
import unnamed.StringCodec;

public class CountdownView extends TextView {

    /**
     * Starts true, so before any focus event the view counts as visible.
     */
    private AtomicBoolean visible = new AtomicBoolean(true);
    private CountdownListener listener;
    private StringCodec timer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle(context);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // 可见
        visible.set(hasWindowFocus);
        // The timer is paused or resumed before the listener is told, so the listener sees the
        // timer already in its new state.
        if (!visible.get()) {
            pauseCountdown();
            if (listener != null) {
                listener.onPause();
            }
        } else {
            resumeCountdown();
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
        // A listener attached while unfocused gets onPause at once, because no focus event will
        // announce the current state.
        if (!visible.get()) {
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /**
     * Does nothing before startCountdown has created a timer; any error from the timer is
     * swallowed.
     */
    public void resumeCountdown() {
        try {
            if (timer != null) {
                timer.resume();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Called from the constructor, so each instance is sized 50 x 24 dp with white 12 sp centred
     * text on the skip background.
     */
    public void applyDefaultStyle(Context context) {
        setWidth(DisplayUtils.dp2px(context, 50));
        setHeight(DisplayUtils.dp2px(context, 24));
        setBackground(context.getDrawable(ResIds.drawable.shap_skip_bg));
        setTextColor(context.getResources().getColor(android.R.color.white));
        setTextSize(12);
        setGravity(Gravity.CENTER);
    }

    public void startCountdown() {
        timer = new StringCodec();
        timer.start(5000, new StringCodec.TimerCallback() {
            @Override
            public void onTick(long millisLeft) {
                // Seconds are rounded to the nearest whole number; e.g. 4,400 ms left shows 4 and
                // 4,600 ms shows 5.
                setText(String.format(ClickGuard.decode(""), Math.round(millisLeft / 1000f)));
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        // A timer started while unfocused is paused at once and resumes on the next focus gain.
        if (!visible.get()) {
            pauseCountdown();
        }
    }

    public void pauseCountdown() {
        try {
            if (timer != null) {
                timer.pause();
            }
        } catch (Throwable ignored) {
        }
    }

    public interface CountdownListener {
        void onResume();

        void onFinish();

        void onPause();
    }
}
