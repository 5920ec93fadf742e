/*
 * Gives the scan result screen's views to callers as final fields: the success header, the home
 * button, two result lists, the recommendation view and two ad containers. A subclass passes views
 * it has already found, and the constructor stores them only after the base class is set up with
 * no observed fields.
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
 * Base for the antivirus scan result screen.
 */
public abstract class AntivirusResultFragmentBinding extends ViewDataBinding {
  /**
   * The two ad holders have different types, a FrameLayout here and a CardView below. Both are
   * declared non-null, so callers may use either without a null check.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final View bgGreen;

  @NonNull
  public final AppCompatButton homeButton;

  @NonNull
  public final View iconCenter;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final CardView nativeAd;

  @NonNull
  public final RecommendationView recommendationRV;

  /**
   * resultResultList and statisticResultList are independent RecyclerViews, and each needs its own
   * adapter and layout manager before it shows any items.
   */
  @NonNull
  public final RecyclerView resultResultList;

  @NonNull
  public final RecyclerView statisticResultList;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView title;

  public AntivirusResultFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adView, View bgGreen, AppCompatButton homeButton, View iconCenter,
      ImageView iconSuccess, CardView nativeAd, RecommendationView recommendationRV,
      RecyclerView resultResultList, RecyclerView statisticResultList, TextView textStatus,
      TextView title) {
    // With no observed fields, these views change only when code sets them directly.
    super((Object) _bindingComponent, _root, 0);
    this.adView = adView;
    this.bgGreen = bgGreen;
    this.homeButton = homeButton;
    this.iconCenter = iconCenter;
    this.iconSuccess = iconSuccess;
    this.nativeAd = nativeAd;
    this.recommendationRV = recommendationRV;
    this.resultResultList = resultResultList;
    this.statisticResultList = statisticResultList;
    this.textStatus = textStatus;
    this.title = title;
  }
}
