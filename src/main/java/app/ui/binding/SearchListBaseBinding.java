/*
 * Abstract holder for a searchable list screen: the list, the SearchView and the included toolbar
 * binding. One observed-field slot is allocated, giving subclasses local field id 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ToolbarBinding toolbar;

  public SearchListBaseBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView listView, SearchView searchView, ToolbarBinding toolbar) {
    super((Object) _bindingComponent, _root, 1);
    this.listView = listView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }
}
