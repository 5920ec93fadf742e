/*
 * Handles a tap on a selectable row by toggling its FileItem in the owning adapter's selection
 * list and then refreshing that row. The type picks the branch. Type 0 opens the item through the
 * adapter's selectionListener unless a selection already exists. Types 1 and 2 always toggle. Any
 * other type toggles a JunkFileAdapter's checked list and reports no count.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FileItem;

import java.util.ArrayList;

/**
 * One click listener shared by two adapter kinds. Types 0 to 2 need a FileManagerAdapter, and any
 * other type needs a JunkFileAdapter. A wrong pairing throws ClassCastException on click, not
 * at construction.
 */
public final class SelectionClickListener implements View.OnClickListener {

    public final int type;

    public final FileItem item;

    public final RecyclerView.Adapter adapter;

    /**
     * Adapter position of the row, given to notifyItemChanged so that only this row is rebound and
     * its check mark redrawn.
     */
    public final int position;

    public SelectionClickListener(RecyclerView.Adapter adapter, FileItem item, int position, int type) {

        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                FileManagerAdapter adapter = (FileManagerAdapter) this.adapter;

                FileItem item = this.item;

                ArrayList<FileItem> selectedItems = adapter.selectedItems;

                // An empty selection means no multi-select is under way, so the tap goes to
                // selectionListener and nothing is toggled. Example: with [a], tapping b gives [a,
                // b] and updateSelectionState(2); with [], tapping b only passes b to
                // selectionListener.
                if (selectedItems.size() > 0) {
                    // contains and remove match by equals, and remove drops only the first equal
                    // entry.
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    } else {
                        selectedItems.add(item);
                    }

                    adapter.notifyItemChanged(position);
                    SelectionCallback selectionState = adapter.listener;

                    // The count callback is optional; with no listener the list and the row still
                    // update.
                    if (selectionState != null) {
                        selectionState.updateSelectionState(selectedItems.size());
                    }
                } else {
                    adapter.selectionListener.invoke(item);
                }
                return;
            }
            case 1: {
                FileManagerAdapter adapter = (FileManagerAdapter) this.adapter;
                ArrayList<FileItem> selectedItems = adapter.selectedItems;
                FileItem item = this.item;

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
                return;
            }
            case 2: {
                FileManagerAdapter adapter = (FileManagerAdapter) this.adapter;
                ArrayList<FileItem> selectedItems = adapter.selectedItems;
                FileItem item = this.item;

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
                return;
            }
            // Junk rows keep their checked state in the list returned by getSelected, which is
            // changed in place.
            default: {
                JunkFileAdapter adapter = (JunkFileAdapter) this.adapter;
                ArrayList<FileItem> checkedItems = adapter.getSelected();
                FileItem item = this.item;

                if (checkedItems.contains(item)) {
                    checkedItems.remove(item);
                } else {
                    checkedItems.add(item);
                }

                adapter.notifyItemChanged(position);
                return;
            }
        }
    }
}
