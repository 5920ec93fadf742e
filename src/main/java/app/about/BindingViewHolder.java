/*
 * Holds a LinkItemBaseBinding so a RecyclerView row can reach its bound views, and makes the
 * binding's root the row's item view.
 */
package app.about;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinkItemBaseBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final LinkItemBaseBinding binding;

    public BindingViewHolder(LinkItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
