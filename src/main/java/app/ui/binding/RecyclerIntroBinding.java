/*
 * Abstract binding for an intro screen with a list, a continue button, two texts and a shield
 * view. It only stores these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerIntroBinding extends ViewDataBinding {
    public static final int ROOT_ID;
    public final RecyclerView recyclerView;
    public final AppCompatButton continueButton;
    public final TextView titleText;
    public final TextView progressText;
    public final View shieldView;

    static {
        // ROOT_ID is set to 0 in the static initializer.
        ROOT_ID = 0;
    }

    public RecyclerIntroBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, AppCompatButton appCompatButton, TextView textView, TextView textView2, View view2) {
        // Registers no locally observed fields.
        super((Object) dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.continueButton = appCompatButton;
        this.titleText = textView;
        this.progressText = textView2;
        this.shieldView = view2;
    }
}
