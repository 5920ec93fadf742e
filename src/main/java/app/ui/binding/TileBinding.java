package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding class for the tile layout.
 * <p>
 * This abstract class handles binding the following UI components:
 * <ul>
 *     <li>{@code blinkView} - Displays the tile icon.</li>
 *     <li>{@code leftPanel} - The left section container of the tile.</li>
 *     <li>{@code rightPanel} - The right section container of the tile.</li>
 * </ul>
 */
public abstract class TileBinding extends ViewDataBinding {

    /**
     * Observable local field count passed to ViewDataBinding. 0 means no field changes are
     * tracked.
     */
    public static final int defaultFlags = 0;

    public final ImageView blinkView;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout rightPanel;

    public TileBinding(DataBindingComponent bindingComponent,
                       View root,
                       ImageView blinkView,
                       ConstraintLayout leftPanel,
                       ConstraintLayout rightPanel) {

        // The base class is set up before the view fields are assigned.
        super((Object) bindingComponent, root, defaultFlags);

        this.blinkView = blinkView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
