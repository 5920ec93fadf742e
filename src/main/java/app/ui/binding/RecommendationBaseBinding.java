/*
 * Holds the views of a result screen: ad container, green background, two buttons, title, success
 * icon, native ad card, recommendation view, sensor result list and a good-condition text. It also
 * carries two model slots that subclasses set through setListModel and setCardModel. The getters
 * return mListModel and mCardModel as stored. This class never assigns them, so they are null
 * until a subclass or caller does.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.background.MainViewModel;
import app.sensors.ui2.SensorListViewModel;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

public abstract class RecommendationBaseBinding extends ViewDataBinding {
  public RecommendationBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout adView, View bgGreen, AppCompatButton positiveButton, AppCompatButton doneButton, TextView title, ImageView iconSuccess, CardView nativeAd, RecommendationView recommendationView, RecyclerView sensorResultList, TextView goodConditionText) {
    // One observable local-field slot is reserved for subclasses to register against.
    super((Object) bindingComponent, root, 1);
    this.adView = adView;
    this.bgGreen = bgGreen;
    this.positiveButton = positiveButton;
    this.doneButton = doneButton;
    this.title = title;
    this.iconSuccess = iconSuccess;
    this.nativeAd = nativeAd;
    this.recommendationView = recommendationView;
    this.sensorResultList = sensorResultList;
    this.goodConditionText = goodConditionText;
  }

  public final FrameLayout adView;
  public final View bgGreen;
  public final AppCompatButton positiveButton;
  public final AppCompatButton doneButton;
  public final TextView title;
  public final ImageView iconSuccess;
  public final CardView nativeAd;
  public final RecommendationView recommendationView;
  public final RecyclerView sensorResultList;
  public final TextView goodConditionText;
  public SensorListViewModel mCardModel;
  public MainViewModel mListModel;

  public abstract void setListModel(MainViewModel listModel);

  public abstract void setCardModel(SensorListViewModel cardModel);

  public MainViewModel getListModel() {
    return mListModel;
  }

  public SensorListViewModel getCardModel() {
    return mCardModel;
  }
}
