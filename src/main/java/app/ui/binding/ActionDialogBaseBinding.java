/*
 * Holds the views of a two-button dialog layout that has left and right text panels, plus a
 * DashboardViewModel slot that subclasses fill through setViewModel. The constructor only stores
 * the views it receives and runs no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.dashboard.DashboardViewModel;

public abstract class ActionDialogBaseBinding extends ViewDataBinding {
  public ActionDialogBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, AppCompatButton positiveButton, AppCompatButton negativeButton, TextView leftPanel, TextView rightPanel) {
    // The third argument tells ViewDataBinding to reserve two observable local-field slots, which
    // subclasses address by index when they register observers.
    super((Object) bindingComponent, root, 2);
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  public final ConstraintLayout rootLayout;
  public final AppCompatButton positiveButton;
  public final AppCompatButton negativeButton;
  public final TextView leftPanel;
  public final TextView rightPanel;
  public DashboardViewModel viewModel;

  public abstract void setViewModel(DashboardViewModel viewModel);
}
