/*
 * The base of a dashboard section card, keeping five views and two model slots: mModel for a
 * ScanType2 item and mSection for an AppSectionModel. How a value reaches the views is left to
 * each subclass's setItem and setSection.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanType2;

import com.utils.antivirustoolkit.data.models.AppSectionModel;

/**
 * Base for a dashboard section card, bound to a section and its stored state.
 */
public abstract class SectionCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Hold the last values given to setItem and setSection, possibly null.
   */
  public ScanType2 mModel;

  public AppSectionModel mSection;

  /**
   * The root view comes first and the binding component last, unlike most sibling bases. Passing 0
   * upward declares that no observable fields are tracked.
   */
  public SectionCardBinding(View _root, ImageView iconView, TextView detailsView,
      TextView descriptionView, TextView titleView, ConstraintLayout rootLayout,
      DataBindingComponent _bindingComponent) {
    super((Object) _bindingComponent, _root, 0);
    this.iconView = iconView;
    this.detailsView = detailsView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(@Nullable ScanType2 item);

  /**
   * Both setters accept null, so a subclass must handle a missing item or section when it binds.
   */
  public abstract void setSection(@Nullable AppSectionModel section);
}
