/*
 * Provides static getters and setters for a View's alpha, pivot, rotation, scale, scroll,
 * translation and position, choosing one of two paths on every call. When
 * AnimatorCompat.NEEDS_PROXY is true, the call goes to the object returned by
 * AnimatorCompat.wrap(view). Otherwise it goes to the nested ViewPropertyFallback, which calls the
 * matching View method directly. The flag is read on each call rather than stored here, so both
 * paths must accept the same value types. Scroll getters return float while scroll setters take
 * int, on both paths.
 */
package unnamed;

import android.view.View;

/**
 * 包装View的一系列property方法
 * {@link AnimatorCompat#NEEDS_PROXY}为true时调用{@link AnimatorCompat#wrap(View)}返回对象的方法，
 * 否则直接调用{@link View}的方法，比如{@link View#getAlpha()}，{@link View#setAlpha(float)}等方法
 */
public final class ViewPropertyCompat {

    /**
     * The class only holds static helpers, so it is never instantiated.
     */
    private ViewPropertyCompat() {}

    /**
     * On the View path alpha runs from 0, fully transparent, to 1, fully opaque.
     */
    public static float getAlpha(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getAlpha() : ViewPropertyFallback.getAlpha(view);
    }

    /**
     * Both branches receive the value unchanged; nothing here clamps it to a range.
     */
    public static void setAlpha(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setAlpha(value);
        } else {
            ViewPropertyFallback.setAlpha(view, value);
        }
    }

    /**
     * The pivot is in pixels from the view's left edge; rotation and scale are applied around this
     * point.
     */
    public static float getPivotX(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getPivotX() : ViewPropertyFallback.getPivotX(view);
    }

    public static void setPivotX(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setPivotX(value);
        } else {
            ViewPropertyFallback.setPivotX(view, value);
        }
    }

    /**
     * The vertical pivot is in pixels from the view's top edge, used in the same way as the
     * horizontal pivot.
     */
    public static float getPivotY(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getPivotY() : ViewPropertyFallback.getPivotY(view);
    }

    public static void setPivotY(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setPivotY(value);
        } else {
            ViewPropertyFallback.setPivotY(view, value);
        }
    }

    /**
     * Rotation is in degrees around the pivot; on the View path, 90 turns the view a quarter turn
     * clockwise.
     */
    public static float getRotation(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getRotation() : ViewPropertyFallback.getRotation(view);
    }

    public static void setRotation(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setRotation(value);
        } else {
            ViewPropertyFallback.setRotation(view, value);
        }
    }

    /**
     * Tilts the view in degrees around the horizontal axis through the pivot.
     */
    public static float getRotationX(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getRotationX() : ViewPropertyFallback.getRotationX(view);
    }

    public static void setRotationX(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setRotationX(value);
        } else {
            ViewPropertyFallback.setRotationX(view, value);
        }
    }

    /**
     * Tilts the view in degrees around the vertical axis through the pivot.
     */
    public static float getRotationY(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getRotationY() : ViewPropertyFallback.getRotationY(view);
    }

    public static void setRotationY(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setRotationY(value);
        } else {
            ViewPropertyFallback.setRotationY(view, value);
        }
    }

    /**
     * Scale is a factor applied around the pivot: 1 leaves the view unscaled, and 0.5 draws it at
     * half its width.
     */
    public static float getScaleX(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getScaleX() : ViewPropertyFallback.getScaleX(view);
    }

    public static void setScaleX(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setScaleX(value);
        } else {
            ViewPropertyFallback.setScaleX(view, value);
        }
    }

    public static float getScaleY(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getScaleY() : ViewPropertyFallback.getScaleY(view);
    }

    public static void setScaleY(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setScaleY(value);
        } else {
            ViewPropertyFallback.setScaleY(view, value);
        }
    }

    /**
     * View scroll offsets are ints, and this getter widens them to float, so a scroll of 12 pixels
     * returns 12.0f.
     */
    public static float getScrollX(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getScrollX() : ViewPropertyFallback.getScrollX(view);
    }

    /**
     * Takes an int to match View.setScrollX, unlike the float setters in this class.
     */
    public static void setScrollX(View view, int value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setScrollX(value);
        } else {
            ViewPropertyFallback.setScrollX(view, value);
        }
    }

    /**
     * Widened to float in the same way as getScrollX.
     */
    public static float getScrollY(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getScrollY() : ViewPropertyFallback.getScrollY(view);
    }

    public static void setScrollY(View view, int value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setScrollY(value);
        } else {
            ViewPropertyFallback.setScrollY(view, value);
        }
    }

    /**
     * Translation moves the drawn view by pixels from its layout position without changing its
     * layout bounds.
     */
    public static float getTranslationX(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getTranslationX() : ViewPropertyFallback.getTranslationX(view);
    }

    public static void setTranslationX(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setTranslationX(value);
        } else {
            ViewPropertyFallback.setTranslationX(view, value);
        }
    }

    /**
     * Vertical counterpart of getTranslationX, also in pixels from the layout position.
     */
    public static float getTranslationY(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getTranslationY() : ViewPropertyFallback.getTranslationY(view);
    }

    public static void setTranslationY(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setTranslationY(value);
        } else {
            ViewPropertyFallback.setTranslationY(view, value);
        }
    }

    /**
     * On the View path, X is the left position plus translationX, so left 20 with translationX 30
     * gives 50.
     */
    public static float getX(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getX() : ViewPropertyFallback.getX(view);
    }

    /**
     * On the View path, setting X changes translationX: setX(view, 50) with left 20 leaves
     * translationX at 30.
     */
    public static void setX(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setX(value);
        } else {
            ViewPropertyFallback.setX(view, value);
        }
    }

    /**
     * On the View path, Y is the top position plus translationY.
     */
    public static float getY(View view) {
        return AnimatorCompat.NEEDS_PROXY ? AnimatorCompat.wrap(view).getY() : ViewPropertyFallback.getY(view);
    }

    /**
     * On the View path, setting Y changes translationY, leaving the top position as it is.
     */
    public static void setY(View view, float value) {
        if (AnimatorCompat.NEEDS_PROXY) {
            AnimatorCompat.wrap(view).setY(value);
        } else {
            ViewPropertyFallback.setY(view, value);
        }
    }

    /**
     * Used when no proxy is needed. Each method forwards to the View method of the same name and
     * returns its result unchanged, except the scroll getters, which widen to float.
     */
    private static final class ViewPropertyFallback {
        static float getAlpha(View view) {
            return view.getAlpha();
        }

        static void setAlpha(View view, float val) {
            view.setAlpha(val);
        }

        static float getPivotX(View view) {
            return view.getPivotX();
        }

        static void setPivotX(View view, float val) {
            view.setPivotX(val);
        }

        static float getPivotY(View view) {
            return view.getPivotY();
        }

        static void setPivotY(View view, float val) {
            view.setPivotY(val);
        }

        static float getRotation(View view) {
            return view.getRotation();
        }

        static void setRotation(View view, float val) {
            view.setRotation(val);
        }

        static float getRotationX(View view) {
            return view.getRotationX();
        }

        static void setRotationX(View view, float val) {
            view.setRotationX(val);
        }

        static float getRotationY(View view) {
            return view.getRotationY();
        }

        static void setRotationY(View view, float val) {
            view.setRotationY(val);
        }

        static float getScaleX(View view) {
            return view.getScaleX();
        }

        static void setScaleX(View view, float val) {
            view.setScaleX(val);
        }

        static float getScaleY(View view) {
            return view.getScaleY();
        }

        static void setScaleY(View view, float val) {
            view.setScaleY(val);
        }

        /**
         * View.getScrollX returns an int, which the float return type widens.
         */
        static float getScrollX(View view) {
            return view.getScrollX();
        }

        static void setScrollX(View view, int val) {
            view.setScrollX(val);
        }

        static float getScrollY(View view) {
            return view.getScrollY();
        }

        static void setScrollY(View view, int val) {
            view.setScrollY(val);
        }

        static float getTranslationX(View view) {
            return view.getTranslationX();
        }

        static void setTranslationX(View view, float val) {
            view.setTranslationX(val);
        }

        static float getTranslationY(View view) {
            return view.getTranslationY();
        }

        static void setTranslationY(View view, float val) {
            view.setTranslationY(val);
        }

        static float getX(View view) {
            return view.getX();
        }

        static void setX(View view, float val) {
            view.setX(val);
        }

        static float getY(View view) {
            return view.getY();
        }

        static void setY(View view, float val) {
            view.setY(val);
        }
    }
}
