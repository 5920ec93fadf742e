package app.dispatch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import picker.FileItem;

public final class ListViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final FilePickerAdapter adapter;

    public ListViewHolder(@NonNull FilePickerAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
    }


    public final void onItemLongPress(FileItem item) {
        BaseFilePickerAdapter adapter = this.adapter;
        // Throws NullPointerException when no action mode callback is set, so the item is not
        // passed to selectOnActionMode.
        Objects.requireNonNull(adapter.actionModeCallback);
        adapter.selectOnActionMode.invoke(item);
    }
}
