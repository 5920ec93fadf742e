package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.background.MainViewModel;
import com.utils.antivirustoolkit.R;
import ui.dashboard.DashboardViewModel;

/**
 * Base for the dashboard: the included header and footer, the scan panels and the two models.
 */
public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final ActionDialogBaseBinding headerLayout;

  @NonNull
  public final PanelBaseBinding footerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  /** The antivirus info line under the scan button (@id/textView1). */
  @NonNull
  public final TextView avInfoText;

  /**
   * Hold the last values given to setScanState and setScanResult, possibly null.
   */
  public MainViewModel mScanState;

  public DashboardViewModel mViewModel;

  public ContentBinding(DataBindingComponent _bindingComponent, View _root,
      ActionDialogBaseBinding headerLayout, PanelBaseBinding footerLayout, ConstraintLayout rootLayout,
      FrameLayout leftPanel, FrameLayout rightPanel, ConstraintLayout bottomPanel) {
    // Two local fields, one for each included binding.
    super((Object) _bindingComponent, _root, 2);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.rootLayout = rootLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.avInfoText = _root.findViewById(R.id.textView1);
  }

  public abstract void setScanState(@Nullable MainViewModel scanState);

  public abstract void setScanResult(@Nullable DashboardViewModel scanResult);

  @Nullable
  public MainViewModel getScanState() {
    return mScanState;
  }

  @Nullable
  public DashboardViewModel getScanResult() {
    return mViewModel;
  }
}
