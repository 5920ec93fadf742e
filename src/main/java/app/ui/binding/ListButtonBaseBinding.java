/*
 * Abstract holder for a layout with one list and one button, both kept as final references set
 * once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListButtonBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView listView;

  public ListButtonBaseBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView listView, AppCompatButton button) {
    // The 0 tells ViewDataBinding to allocate no observed-field listeners.
    super((Object) _bindingComponent, _root, 0);
    this.listView = listView;
    this.button = button;
  }
}
