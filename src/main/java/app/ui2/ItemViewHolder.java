/*
 * Recycler row holder for IntroProgressAdapter that keeps a loading-item binding and uses the
 * binding's root view as the item view.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LoadingItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
  public final IntroProgressAdapter adapter;
  public final LoadingItemBinding binding;

  public ItemViewHolder(final IntroProgressAdapter adapter, final LoadingItemBinding binding) {
    super(binding.getRoot());
    this.adapter = adapter;
    this.binding = binding;
  }
}
