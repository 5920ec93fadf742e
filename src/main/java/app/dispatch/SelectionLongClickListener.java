/*
 * Toggles a file row's FileItem in the FileManagerAdapter selection on long press, rebinds that
 * row and reports the new size to the adapter's listener if one is set. Unlike a type 0 click, it
 * toggles even when nothing is selected, so a long press on an empty selection starts it with one
 * item.
 */
package app.dispatch;

import android.view.View;

import androidx.annotation.NonNull;

import app.model.FileItem;

import java.util.ArrayList;

public final class SelectionLongClickListener implements View.OnLongClickListener {

    public final FileItem item;

    @NonNull
    public final FileManagerAdapter adapter;

    public final int position;

    public SelectionLongClickListener(@NonNull FileManagerAdapter adapter, FileItem item, int position) {

        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        FileItem item = this.item;
        ArrayList<FileItem> selectedItems = adapter.selectedItems;

        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }

        adapter.notifyItemChanged(position);
        SelectionCallback selectionState = adapter.listener;

        if (selectionState != null) {
            selectionState.updateSelectionState(selectedItems.size());
        }

        return true;
    }

}
