/*
 * Abstract holder for a file row layout. It keeps the more and action buttons, the list and the
 * name and size texts found by the binding runtime, plus the current JunkType item. Subclasses
 * supply setItem, and getItem returns mItem as it was last stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.files.JunkType;

public abstract class FileRowBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  /**
   * Null until a subclass stores an item; getItem hands it back unchanged.
   */
  public JunkType mItem;

  public FileRowBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ImageButton moreButton, AppCompatButton actionButton, RecyclerView listView,
      TextView nameText, TextView sizeText) {
    // Zero observed fields, so there are no local field ids for onFieldChange.
    super((Object) _bindingComponent, _root, 0);
    this.moreButton = moreButton;
    this.actionButton = actionButton;
    this.listView = listView;
    this.nameText = nameText;
    this.sizeText = sizeText;
  }

  public abstract void setItem(@Nullable JunkType item);

  public JunkType getItem() {
    return mItem;
  }
}
