/*
 * Abstract base for a scan progress layout. It holds nine views, including two linear progress
 * indicators and a percent view, plus the ProgressType value that a subclass binds through
 * setProgress. getProgress returns that stored value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.utils.antivirustoolkit.ui.progress.PercentView;
import model.ProgressType;

public abstract class ScanProgressBaseBinding extends ViewDataBinding {

    /**
     * Null until a subclass stores a value, so getProgress can return null.
     */
    public ProgressType mProgress;

    public final TextView titleView;

    public final LottieAnimationView animationView;

    public final TextView subtitleView;

    public final PercentView percentView;

    public final LinearProgressIndicator primaryProgress;

    public final LinearProgressIndicator secondaryProgress;

    public final TextView statusView;

    public final FrameLayout contentFrame;

    public final TextView footerView;

    public ScanProgressBaseBinding(DataBindingComponent _bindingComponent, View _root, TextView titleView, LottieAnimationView animationView, TextView subtitleView, PercentView percentView, LinearProgressIndicator primaryProgress, LinearProgressIndicator secondaryProgress, TextView statusView, FrameLayout contentFrame, TextView footerView) {
        // Registers zero local observable fields.
        super((Object)_bindingComponent, (View)_root, (int)0);
        this.titleView = titleView;
        this.animationView = animationView;
        this.subtitleView = subtitleView;
        this.percentView = percentView;
        this.primaryProgress = primaryProgress;
        this.secondaryProgress = secondaryProgress;
        this.statusView = statusView;
        this.contentFrame = contentFrame;
        this.footerView = footerView;
    }

    public abstract void setProgress(ProgressType progress);

    /**
     * Returns the reference held in mProgress, or null before any value is set.
     */
    public ProgressType getProgress() {
        return mProgress;
    }
}
