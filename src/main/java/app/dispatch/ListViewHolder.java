package app.dispatch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.model.FileItem;

public final class ListViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final FilePickerAdapter adapter;

    public ListViewHolder(@NonNull FilePickerAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
    }


    public final void onItemLongPress(FileItem item) {
        MultiSelectAdapter adapter = this.adapter;
        // Throws NullPointerException when no action mode callback is set, so the item is not
        // passed to the item callback.
        Objects.requireNonNull(adapter.getActionModeCallback());
        adapter.getItemCallback().invoke(item);
    }
}
