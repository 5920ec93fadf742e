package app.dispatch;

import android.view.View;

import androidx.annotation.NonNull;

import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment;

import files.FileItem;

import java.util.ArrayList;

/**
 * A long press toggles selection whatever the current selection holds. This is how an empty
 * selection gets its first item.
 */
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
        SelectionCallback selectionState = adapter.selectionState;

        // The cast allows only FileManagerDetailsFragment as the callback.
        if (selectionState != null) {
            ((FileManagerDetailsFragment) selectionState).updateSelectionState(selectedItems.size());
        }

        // Returning true consumes the event, so no ordinary click follows the long press.
        return true;
    }

}
