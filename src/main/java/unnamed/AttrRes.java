package unnamed;

/**
 * The app's styleables under the nested name the views use: fields are R's values.
 */
public final class AttrRes {
    private AttrRes() {
    }

    public static final class Styleables {
        /** [0] boolean checked, [1] reference selector. */
        public static final int[] SelectorImageView = R.styleable.SelectorImageView;
    }
}
