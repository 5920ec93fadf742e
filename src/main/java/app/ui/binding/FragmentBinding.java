/*
 * Looks up the sensor calibration screen's views by id once, in the constructor, after the base
 * class is set up with the given observed-slot count. findViewById returns null when an id is
 * missing, so any field is null if the layout lacks that id, and none is marked non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

/**
 * The views of fragment_sensor_calibration as SensorCalibrationFragment reads them: the sensor
 * list, the calibrate button, the done button and the help row. Found by id in the inflated root.
 */
public abstract class FragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AppCompatButton button;
    public final TextView primaryButton;
    public final View emptyView;
    public final View hintView;
    public final View helpView;
    public final View secondFragment;
    public final TextView hintText;
    public final HorizontalScrollView horizontalScrollView;
    /**
     * The full package name is written here because LinearLayout is not imported.
     */
    public final android.widget.LinearLayout textContainer;

    protected FragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = root.findViewById(R.id.sensorRecycler);
        // Field names differ from the ids: button holds @id/continueCalibration and primaryButton
        // holds @id/skipButton.
        this.button = root.findViewById(R.id.continueCalibration);
        this.primaryButton = root.findViewById(R.id.skipButton);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.hintView = root.findViewById(R.id.hintView);
        this.helpView = root.findViewById(R.id.helpView);
        this.secondFragment = root.findViewById(R.id.secondFragment);
        this.hintText = root.findViewById(R.id.hintText);
        this.horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
        this.textContainer = root.findViewById(R.id.textContainer);
    }
}
