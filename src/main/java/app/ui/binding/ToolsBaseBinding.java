/*
 * Abstract base for tool screens such as DeviceInfoBinding. It holds copy and share buttons, an
 * info list, a recommendation view, the included ToolbarBinding, and the ScanType2 state that
 * subclasses pass into that toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;
import app.scan.ScanType2;

public abstract class ToolsBaseBinding extends ViewDataBinding {

    /**
     * Written by a subclass's setState and read in its executeBindings; null until set, and
     * getState then returns null.
     */
    public ScanType2 mState;

    public final MaterialButton copyButton;

    public final RecyclerView infoList;

    public final RecommendationView recommendation;

    public final AppCompatImageButton shareButton;
    /**
     * The included toolbar binding. DeviceInfoBinding passes invalidation, pending checks, the
     * lifecycle owner and the state on to it.
     */
    public final ToolbarBinding recommendationModel;

    public ToolsBaseBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton copyButton, RecyclerView infoList, RecommendationView recommendation, AppCompatImageButton shareButton, ToolbarBinding recommendationModel) {
        // The 1 reserves one local observable field, matching the single id 0 that
        // DeviceInfoBinding's onFieldChange handles.
        super((Object)_bindingComponent, (View)_root, (int)1);
        this.shareButton = shareButton;
        this.infoList = infoList;
        this.recommendation = recommendation;
        this.copyButton = copyButton;
        this.recommendationModel = recommendationModel;
    }

    public abstract void setState(ScanType2 state);

    /**
     * Returns the stored state as it is, with no check.
     */
    public ScanType2 getState() {
        return mState;
    }
}
