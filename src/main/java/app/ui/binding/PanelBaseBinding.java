/*
 * Abstract holder for a dashboard panel: a title, a bottom-sheet layout, a dashboard list and a
 * footer view, plus the DashboardViewModel item that the subclass's setItem handles. One
 * observed-field slot is allocated, so local field id 0 is available.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.dashboard.DashboardViewModel;

public abstract class PanelBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView dashboardRecycler;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleView;

  /**
   * It is public and has no getter, so callers read mItem directly; it is null until set.
   */
  public DashboardViewModel mItem;

  public PanelBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView, ConstraintLayout bottomSheet, RecyclerView dashboardRecycler, View footerView) {
    super((Object) _bindingComponent, _root, 1);
    this.titleView = titleView;
    this.bottomSheet = bottomSheet;
    this.dashboardRecycler = dashboardRecycler;
    this.footerView = footerView;
  }

  public abstract void setItem(@Nullable DashboardViewModel item);
}
