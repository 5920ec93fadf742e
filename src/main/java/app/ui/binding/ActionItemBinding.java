/*
 * Abstract binding for a list row with an icon, a title, a subtitle and a container, holding one
 * bindable ScanType2 state. Subclasses implement setUiState, and inflate creates an instance from
 * the item_intro layout through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;

public abstract class ActionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the last state passed to setUiState; getUiState returns it unchanged, and it may be
   * null.
   */
  public ScanType2 mUiState;

  public ActionItemBinding(View view, ImageView iconImage, TextView subtitleText,
      TextView titleText, ConstraintLayout itemContainer, DataBindingComponent component) {
    // Passes zero observed local fields, so this binding gets no field-change callbacks from
    // observables.
    super((Object) component, view, 0);
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
  }

  public abstract void setUiState(@Nullable ScanType2 uiState);

  public ScanType2 getUiState() {
    return mUiState;
  }

  /**
   * DataBindingUtil inflates item_intro and returns the binding for that layout; root supplies
   * layout parameters, and the row is added to root only when attachToRoot is true.
   */
  public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_intro, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
