/*
 * An ImageView that clips its drawing to a rectangle with rounded corners. The radius comes from
 * the round_img_radius attribute, a constructor or setRadius. onLayout caches the view size, and
 * onDraw uses it to build a path of straight edges joined by quadratic curves, clipping the canvas
 * before the image is drawn. setColorId tints the image.
 */
package com.com.wechat.special.lib.newbeautypanel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import unnamed.R;

public class RoundImageView extends ImageView {
    /**
     * Taken as raw pixels, not dp, both here and as the attribute fallback.
     */
    private static final float RADIUS_DEFAULT = 12;
    private float radius = RADIUS_DEFAULT;
    private float viewWidth;
    private float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, float radius) {
        this(context, null);
        // Assigned after this(context, null) has already run initAttrs, so this value overrides
        // the attribute default.
        this.radius = radius;
    }

    public RoundImageView(Context context, int radiusDP) {
        this(context, null);
        // The dp value is converted and truncated to whole pixels. For example, 5 dp at density
        // 2.75 is 13.75, which becomes 13.
        this.radius = dpToPx(context, radiusDP);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18, hardware canvases do not support clipPath, so the view draws in a
            // software layer there.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        initAttrs(context, attrs, defStyle);
    }

    private int dpToPx(Context context, int radiusDP) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                radiusDP,
                context.getResources().getDisplayMetrics()
        );
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        if (attributes != null) {
            radius = attributes.getDimension(R.styleable.RoundImageView_round_img_radius, RADIUS_DEFAULT);
            attributes.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped unless both sides exceed the radius, which includes before the first
        // layout, when both sizes are 0. For example, radius 12 on a view 10 px high draws square
        // corners.
        if (viewWidth > radius && viewHeight > radius) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(viewWidth - radius, 0);
            // Each corner uses the corner point itself as its control point, so the curve
            // approximates a quarter circle without being an exact arc.
            path.quadTo(viewWidth, 0, viewWidth, radius);//右上角
            path.lineTo(viewWidth, viewHeight - radius);
            path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);//右下角
            path.lineTo(radius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radius);//左下角
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);//左上角
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads these cached sizes, so they are refreshed on every layout pass.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        // invalidate makes the next draw use the new radius.
        invalidate();
    }

    /** Lays the colour (a colour resource) over the image; 0 shows the image as it is. */
    public void setColorId(int colorId) {
        if (colorId == 0) {
            clearColorFilter();
        } else {
            // SRC_ATOP paints the colour only where the image already has pixels, so transparent
            // areas stay transparent.
            setColorFilter(getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
