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

/**
 * Base for a result screen with a card, a recommendation view and a list. The list model and the
 * card model are set separately.
 */
public abstract class RecommendationBaseBinding extends ViewDataBinding {
  public RecommendationBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout, View divider, AppCompatButton positiveButton, AppCompatButton negativeButton, TextView titleView, ImageView iconView, CardView cardView, RecommendationView recommendationView, RecyclerView recyclerView, TextView subtitleView) {
    // One local field is reserved for an observable value a subclass registers.
    super((Object) bindingComponent, root, 1);
    this.frameLayout = frameLayout;
    this.divider = divider;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleView = titleView;
    this.iconView = iconView;
    this.cardView = cardView;
    this.recommendationView = recommendationView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
  }

  public final FrameLayout frameLayout;
  public final View divider;
  public final AppCompatButton positiveButton;
  public final AppCompatButton negativeButton;
  public final TextView titleView;
  public final ImageView iconView;
  public final CardView cardView;
  public final RecommendationView recommendationView;
  public final RecyclerView recyclerView;
  public final TextView subtitleView;
  /**
   * Both models are null until their setters are called, so any code that reads them must handle
   * null.
   */
  public SensorListViewModel mCardModel;
  public MainViewModel mListModel;

  /**
   * Implementations decide which views each model drives.
   */
  public abstract void setListModel(MainViewModel listModel);

  public abstract void setCardModel(SensorListViewModel cardModel);

  public MainViewModel getListModel() {
    return mListModel;
  }

  public SensorListViewModel getCardModel() {
    return mCardModel;
  }
}
