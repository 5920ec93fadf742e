/*
 * RecyclerView view holder that uses the ItemInfoBinding root as its item view and keeps the
 * binding in a public field.
 */
package antivirus.result.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemInfoBinding;

public final class ResultViewHolder extends RecyclerView.ViewHolder {

    public final ItemInfoBinding binding;

    public ResultViewHolder(ItemInfoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
