/*
 * An ImageView that mirrors touch state in its selected flag: true on press, false on release or
 * cancel. A selector drawable can use that flag to show a pressed look. Touches then go to an
 * OnTouchStateListener if one is set, and its return value decides whether the event is consumed.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class TouchStateImageView extends ImageView {
    private OnTouchStateListener touchStateListener;

    public TouchStateImageView(Context context) {
        super(context);
    }

    public TouchStateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchStateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setState(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setSelected(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setSelected(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setState(event);
        if (touchStateListener != null) {
            // With a state listener set, its answer replaces the default handling, so
            // super.onTouchEvent does not run and no click or long-click fires.
            return touchStateListener.onTouchState(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(final OnTouchListener listener) {
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch listeners run before onTouchEvent, and returning true skips onTouchEvent,
                // so the state must be set here too. When this returns false, onTouchEvent then
                // runs, setting the state again and calling the state listener a second time.
                setState(event);
                // A null listener counts as not consuming the event.
                boolean result = listener != null && listener.onTouch(v, event);
                if (!result && touchStateListener != null) {
                    result = touchStateListener.onTouchState(v, event);
                }
                return result;
            }
        });
    }

    public void setOnTouchStateListener(OnTouchStateListener touchStateListener) {
        this.touchStateListener = touchStateListener;
    }


    public interface OnTouchStateListener {
        boolean onTouchState(View view, MotionEvent event);
    }
}
