/*
 * Abstract binding for a speed test screen. It exposes charts, lists, speed and ping texts, a
 * speedometer, share and start buttons, backgrounds and an included toolbar binding, and holds two
 * bindable variables: a ScanType2 state and a WifiInfoViewModel. SpeedTestBindingImpl implements
 * both setters, which store the value in mUiState or mViewModel and request a rebind. The getters
 * only read those fields back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ScanType2;
import app.wifi.WifiInfoViewModel;

import com.db.williamchart.view.LineChartView;
import com.utils.antivirustoolkit.ui.info_wifi.Speedometer;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

public abstract class SpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final LineChartView mobileBarChart;

  @NonNull
  public final LineChartView wifiBarChart;

  @NonNull
  public final RecyclerView barList;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final RecyclerView infoRecycler;

  @NonNull
  public final View mobileBg;

  @NonNull
  public final TextView pingValueText;

  @NonNull
  public final RecommendationView recommendationView;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final ConstraintLayout speedTestContainer;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final Speedometer speedometer;

  /**
   * This is the binding of the included toolbar layout, not a View; SpeedTestBindingImpl feeds it
   * mUiState as its model.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView uploadSpeedText;

  @NonNull
  public final View wifiBg;

  /**
   * Both variable fields are public. Assigning one directly skips the dirty flags, so the views do
   * not rebind until another change sets a flag.
   */
  public ScanType2 mUiState;

  /**
   * Source of scanningLiveData, which drives the start button text and the container visibility in
   * SpeedTestBindingImpl.
   */
  public WifiInfoViewModel mViewModel;

  public SpeedTestBinding(DataBindingComponent component, View view,
      LineChartView mobileBarChart, LineChartView wifiBarChart, RecyclerView barList,
      TextView downloadSpeedText, RecyclerView infoRecycler, View mobileBg, TextView pingValueText,
      RecommendationView recommendationView, AppCompatImageButton shareButton,
      ConstraintLayout speedTestContainer, AppCompatButton startButton, Speedometer speedometer,
      ToolbarBinding toolbar, TextView uploadSpeedText, View wifiBg) {
    // Two observed local fields: the toolbar binding as field 0 and the view model's scanning
    // LiveData as field 1.
    super((Object) component, view, 2);
    this.mobileBarChart = mobileBarChart;
    this.wifiBarChart = wifiBarChart;
    this.barList = barList;
    this.downloadSpeedText = downloadSpeedText;
    this.infoRecycler = infoRecycler;
    this.mobileBg = mobileBg;
    this.pingValueText = pingValueText;
    this.recommendationView = recommendationView;
    this.shareButton = shareButton;
    this.speedTestContainer = speedTestContainer;
    this.startButton = startButton;
    this.speedometer = speedometer;
    this.toolbar = toolbar;
    this.uploadSpeedText = uploadSpeedText;
    this.wifiBg = wifiBg;
  }

  public abstract void setUiState(@Nullable ScanType2 uiState);

  public ScanType2 getUiState() {
    return mUiState;
  }

  /**
   * A null view model is allowed; SpeedTestBindingImpl then treats scanning as false.
   */
  public abstract void setViewModel(@Nullable WifiInfoViewModel viewModel);

  public WifiInfoViewModel getViewModel() {
    return mViewModel;
  }
}
