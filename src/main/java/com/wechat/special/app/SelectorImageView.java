/*
 * An ImageView that switches between a normal and a selected drawable according to a checked flag.
 * The flag and the shown image change separately: setChecked only stores the flag and toggle shows
 * the drawable that matches it, so setCheckedAndToggle is the call that does both.
 */
package com.wechat.special.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.video.beauty.R;

import unnamed.AttrRes;

public class SelectorImageView extends ImageView implements Checkable {
    private Drawable normalDrawable ;

    private Drawable selectorDrawable ;

    private boolean checked ;

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read after super has applied the layout's source drawable, so the normal image is
        // whatever the view shows at construction.
        normalDrawable = getDrawable() ;
        // The selector attribute is the checked-state drawable and the checked attribute the
        // initial checked flag, which defaults to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrRes.Styleables.SelectorImageView);
        selectorDrawable = typedArray.getDrawable(R.styleable.SelectorImageView_selector);
        checked = typedArray.getBoolean(R.styleable.SelectorImageView_checked, false);

        setChecked(checked);
        // With a null selector drawable the normal image stays even when checked.
        if (selectorDrawable != null && checked) {
            setImageDrawable(selectorDrawable);
        }

        typedArray.recycle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    /**
     * The new drawable shows only after the next toggle; the same holds for setSelectorDrawable.
     */
    public void setNormalDrawable(Drawable drawable) {
        this.normalDrawable = drawable;
    }

    public void setSelectorDrawable(Drawable drawable) {
        this.selectorDrawable = drawable;
    }

    @Override
    public void toggle() {
        // Does not flip the flag; it only applies the drawable for the current state, and a null
        // drawable for that state clears the image.
        setImageDrawable(isChecked() ? selectorDrawable : normalDrawable);
    }

    public void setCheckedAndToggle(boolean isCheck) {
        setChecked(isCheck);
        toggle();
    }
}
