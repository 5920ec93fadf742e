package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for link rows with icon, title and data views. It observes no fields.
 */
public abstract class LinkItemBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LinkItemBaseBinding(View root, ImageView iconView, TextView titleView, TextView dataView, DataBindingComponent bindingComponent) {
    // 0 local fields, matching LOCAL_FIELD_COUNT.
    super((Object) bindingComponent, root, 0);
    this.iconView = iconView;
    this.titleView = titleView;
    this.dataView = dataView;
  }

  public final TextView titleView;
  public final ImageView iconView;
  public final TextView dataView;

  // AboutFragment names the same views after the layout: icon, title (the @id/title view, which
  // LinksAdapter calls dataView) and linkText (the @id/data view, which it calls titleView).
  public final ImageView getIcon() {
    return iconView;
  }

  public final TextView getTitle() {
    return dataView;
  }

  public final TextView getLinkText() {
    return titleView;
  }
}
