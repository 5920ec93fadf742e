package com.utils.antivirustoolkit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import dashboard.DashboardAdapter;

import java.time.Duration;

import ui.dashboard.DashboardItemHolder;

/** The user's tap on a dashboard card, once the dashboard lists its sections from the database. */
public final class DashboardCards {

    private DashboardCards() {
    }

    /** Waits (up to 30 s of clock, with real time for Room's threads) for the list, checks the dashboard is showing and taps the card of that section. */
    public static void tap(Activity activity, String section) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.dashboardRecycler);
        for (int t = 0; t < 300 && (recycler == null || recycler.getAdapter() == null); t++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            recycler = activity.findViewById(R.id.dashboardRecycler);
        }
        assertEquals(R.id.dashboardFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        DashboardAdapter adapter = (DashboardAdapter) recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItems().get(i).getSection().equals(section)) {
                RecyclerView.ViewHolder card = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
                adapter.bindViewHolder((DashboardItemHolder) card, i);
                card.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no dashboard card " + section);
    }
}
