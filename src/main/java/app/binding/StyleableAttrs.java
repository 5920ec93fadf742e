package app.binding;

import com.utils.antivirustoolkit.R;

public abstract class StyleableAttrs {
    /**
     * The attribute ids of NativeRatingView and Speedometer. aapt gives attrs the type 0x7f01, so
     * the ids are taken from R rather than written as numbers.
     */
    public static final int[] singleAttrs = R.styleable.NativeRatingView;

    public static final int[] groupAttrs = R.styleable.Speedometer;

}
