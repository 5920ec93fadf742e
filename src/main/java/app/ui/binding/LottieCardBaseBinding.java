/*
 * Abstract holder for a card that shows a Lottie animation view, a success icon, a title, an ad
 * container, a CardView and a next button, plus a CalibrationViewModel item. Subclasses supply
 * setItem, and getItem returns whatever was last stored in mItem. Unlike the row holders here, it
 * allocates two observed-field slots for subclasses to register.
 */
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
  public final AppCompatButton nextButton;

  @NonNull
  public final LinearLayout nextRote;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final CardView nativeAd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout adView;

  /**
   * Null until a subclass stores an item; reading it through getItem does not trigger a rebind.
   */
  public CalibrationViewModel mItem;

  public LottieCardBaseBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, TextView titleText, ImageView iconSuccess,
      LottieAnimationView animationView, CardView nativeAd, AppCompatButton nextButton,
      LinearLayout nextRote) {
    // Two observable fields are tracked, with local field ids 0 and 1.
    super((Object) _bindingComponent, _root, 2);
    // Each view is assigned once here, and none of these fields can be reassigned later.
    this.adView = adView;
    this.titleText = titleText;
    this.iconSuccess = iconSuccess;
    this.animationView = animationView;
    this.nativeAd = nativeAd;
    this.nextButton = nextButton;
    this.nextRote = nextRote;
  }

  public abstract void setItem(@Nullable CalibrationViewModel item);

  public CalibrationViewModel getItem() {
    return mItem;
  }
}
