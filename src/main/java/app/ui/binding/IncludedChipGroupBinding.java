/*
 * Represents one included usage card: a ConstraintLayout root, a title, and three labels, each
 * paired by position with a value text. The app details binding uses this one type for three
 * cards, so the fields name positions rather than meanings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the included usage card: a title and three label and value pairs.
 */
public abstract class IncludedChipGroupBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView thirdValue;

  public IncludedChipGroupBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView title, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel, TextView firstValue, TextView secondValue, TextView thirdValue) {
    // There are no observed fields, so a card's texts are set directly by whatever owns it.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.title = title;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }
}
