/*
 * Abstract base holding an icon, a circular progress bar and a button, with no local observable
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ProgressButtonBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final CircularProgressBar progressBar;

    public final AppCompatButton button;
    public ProgressButtonBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView, CircularProgressBar progressBar, AppCompatButton button) {
        // The third argument is the number of local observable fields, which is zero here.
        super((Object)_bindingComponent, (View)_root, (int)0);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.button = button;
    }

}
