/*
 * RecyclerView holder for a two-text row; the item view is the binding's root, and VIEW_TYPE
 * identifies this row type as 0.
 */
package app.wifi;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextPairBaseBinding;

public final class WifiItemViewHolder extends RecyclerView.ViewHolder {
    public final TextPairBaseBinding binding;
    public static final int VIEW_TYPE = 0;

    public WifiItemViewHolder(TextPairBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
