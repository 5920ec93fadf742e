/*
 * Holds a toolbar layout's start and end frames, an icon and an included ToolbarBinding, along
 * with an AntivirusLevel and a ScanType2 model slot. Subclasses implement the two setters. The
 * getters return whatever mFirstModel and mSecondModel hold, which is null until they are
 * assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.antivirus.AntivirusLevel;
import app.scan.ScanType2;

public abstract class ToolbarContainerBaseBinding extends ViewDataBinding {
  public ToolbarContainerBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameStart, FrameLayout frameEnd, ImageView iconView, ToolbarBinding toolbarBinding) {
    // One observable local-field slot is reserved for subclasses.
    super((Object) bindingComponent, root, 1);
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
    this.iconView = iconView;
    this.toolbarBinding = toolbarBinding;
  }

  public final FrameLayout frameStart;
  public final FrameLayout frameEnd;
  public final ImageView iconView;
  public final ToolbarBinding toolbarBinding;
  public ScanType2 mSecondModel;
  public AntivirusLevel mFirstModel;

  public abstract void setFirstModel(AntivirusLevel firstModel);

  public abstract void setSecondModel(ScanType2 secondModel);

  public AntivirusLevel getFirstModel() {
    return mFirstModel;
  }

  public ScanType2 getSecondModel() {
    return mSecondModel;
  }
}
