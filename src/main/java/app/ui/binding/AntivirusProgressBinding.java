/*
 * Holds the six views of the scan progress screen as final fields for subclasses and callers,
 * filled once from constructor arguments. The layout observes nothing, so this base keeps no
 * binding state of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.ui.antivirus.progress.ScanningView;

/**
 * Base for the antivirus scan progress screen.
 */
public abstract class AntivirusProgressBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnGreaterDetailed;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAnalyzingLabel;

  @NonNull
  public final ScanningView scanningView;

  @NonNull
  public final TextView tvStatus;

  public AntivirusProgressBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout btnGreaterDetailed, ConstraintLayout rootLayout, TextView title,
      TextView tvAnalyzingLabel, ScanningView scanningView, TextView tvStatus) {
    // A count of 0 reserves no slots for observed objects, so nothing in this layout is watched
    // for changes.
    super((Object) _bindingComponent, _root, 0);
    this.btnGreaterDetailed = btnGreaterDetailed;
    this.rootLayout = rootLayout;
    this.title = title;
    this.tvAnalyzingLabel = tvAnalyzingLabel;
    this.scanningView = scanningView;
    this.tvStatus = tvStatus;
  }
}
