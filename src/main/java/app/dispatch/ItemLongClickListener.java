/*
 * Forwards a long press on a list row to its ListViewHolder with the row's FileItem, which passes
 * it to the adapter's item callback.
 */
package app.dispatch;

import android.view.View;

import androidx.annotation.NonNull;

import app.model.FileItem;

public final class ItemLongClickListener implements View.OnLongClickListener {

    @NonNull
    public final ListViewHolder holder;

    public final FileItem item;

    public ItemLongClickListener(@NonNull ListViewHolder holder, FileItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        FileItem item = this.item;
        holder.onItemLongPress(item);
        // Returning true consumes the long press, so the view does not also handle it as a click.
        return true;
    }
}
