/*
 * Holds the junk cleaning result views: a green background with centre and success icons, the
 * title, subtitle and size texts, a result list, a recommendation view, two ad containers and a
 * close button. Like the antivirus result binding, it stores views supplied by a subclass after
 * the base is set up with no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

/**
 * Base for the junk cleaning result screen.
 */
public abstract class FragmentJunkSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final View bgGreen;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final View iconCenter;

  @NonNull
  public final ImageView iconSuccess;

  /**
   * The result list shows nothing until both an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView junkResultList;

  @NonNull
  public final CardView nativeAd;

  @NonNull
  public final RecommendationView recommendationView;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public FragmentJunkSuccessBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, View bgGreen, AppCompatButton btnClose, View iconCenter,
      ImageView iconSuccess, RecyclerView junkResultList, CardView nativeAd,
      RecommendationView recommendationView, TextView size, TextView subtitle, TextView title) {
    super((Object) _bindingComponent, _root, 0);
    this.adView = adView;
    this.bgGreen = bgGreen;
    this.btnClose = btnClose;
    this.iconCenter = iconCenter;
    this.iconSuccess = iconSuccess;
    this.junkResultList = junkResultList;
    this.nativeAd = nativeAd;
    this.recommendationView = recommendationView;
    this.size = size;
    this.subtitle = subtitle;
    this.title = title;
  }
}
