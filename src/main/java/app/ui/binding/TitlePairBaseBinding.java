package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a title and detail text pair. It observes no local fields.
 */
public abstract class TitlePairBaseBinding extends ViewDataBinding {
  public TitlePairBaseBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView detailsView) {
    super((Object) bindingComponent, root, 0);
    this.titleView = titleView;
    this.detailsView = detailsView;
  }

  public final TextView titleView;
  public final TextView detailsView;
}
