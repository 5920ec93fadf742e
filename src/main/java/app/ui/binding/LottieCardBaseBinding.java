package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import ui.calibration.CalibrationViewModel;

public abstract class LottieCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout root;

  /**
   * Holds the last value given to setItem, possibly null.
   */
  public CalibrationViewModel mItem;

  public LottieCardBaseBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout root, TextView titleText, ImageView iconView,
      LottieAnimationView animationView, CardView card, AppCompatButton actionButton,
      LinearLayout contentRow) {
    // Two observable fields are tracked, with local field ids 0 and 1. _root goes to
    // ViewDataBinding, while the root field holds the FrameLayout given as root.
    super((Object) _bindingComponent, _root, 2);
    this.root = root;
    this.titleText = titleText;
    this.iconView = iconView;
    this.animationView = animationView;
    this.card = card;
    this.actionButton = actionButton;
    this.contentRow = contentRow;
  }

  public abstract void setItem(@Nullable CalibrationViewModel item);

  public CalibrationViewModel getItem() {
    return mItem;
  }
}
