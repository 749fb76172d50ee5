/*
 * Base for the panel's bars: the constructors call the subclass's initView, show fills content
 * through loadContent before making the bar visible, and close hides the bar and notifies the
 * listener. Subclasses use the loaded flag so content is filled only once.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import unnamed.BeautyItem;

public abstract class BaseBeautyBar extends RelativeLayout {

    /**
     * initView runs before subclass field initializers, so fields it sets must have no initializer
     * or they get overwritten.
     */
    public BaseBeautyBar(Context context) {
        super(context);
        initView(context);
    }

    public BaseBeautyBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseBeautyBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public abstract int getBeautyModuleId();

    public abstract BeautyItem getSelectBeautySub();

    public BeautyBarListener listener;
    public void setOnBeautySubSelectListener(BeautyBarListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing by default; bars override it to clear their selection.
     */
    public void reset() {

    }

    // Set once the bar's content has been filled the first time it is shown
    protected boolean loaded = false;
    public abstract void initView(Context context);

    /**
     * Needs a listener to have been set beforehand.
     */
    public void close() {
        setVisibility(GONE);
        listener.onClose();
    }

    public void show() {
        loadContent();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public abstract void loadContent();

    public interface BeautyBarListener {

        void onRestore(int moduleId);

        void onSubSelected(BeautyItem item);

        void onClose();
    }
}
