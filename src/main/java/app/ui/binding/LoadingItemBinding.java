/*
 * Abstract binding for a loading row with an overlay view, an animated loading indicator, a logo
 * and a message text. inflate builds it from the item_intro_progress layout through the default
 * binding component, and the concrete class supplies everything else.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

import com.utils.antivirustoolkit.R;

public abstract class LoadingItemBinding extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final LoadingCircleFady loadingIndicator;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView messageText;

  public LoadingItemBinding(DataBindingComponent component, View view,
      View overlayView, LoadingCircleFady loadingIndicator, ImageView logoImage,
      TextView messageText) {
    // Zero observed local fields, so no observable changes reach this binding.
    super((Object) component, view, 0);
    this.overlayView = overlayView;
    this.loadingIndicator = loadingIndicator;
    this.logoImage = logoImage;
    this.messageText = messageText;
  }

  /**
   * root supplies layout parameters for the inflated row, which is added to root only when
   * attachToRoot is true.
   */
  public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_intro_progress, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
