/*
 * Adapter observer that resets two fields of a fast scroller whenever the adapter's whole data set
 * changes or items are removed.
 */
package fastscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

public final class FastScrollAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerViewFastScroller scroller;

    public FastScrollAdapterObserver(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        final RecyclerViewFastScroller scroller = this.scroller;
        // Insertions, moves and item range changes do not reset these fields, since only these two
        // callbacks are overridden.
        scroller.r = 0;
        scroller.d_2 = -1;
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        final RecyclerViewFastScroller scroller = this.scroller;
        scroller.r = 0;
        scroller.d_2 = -1;
    }
}
