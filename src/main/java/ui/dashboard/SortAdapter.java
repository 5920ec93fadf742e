package ui.dashboard;

import androidx.lifecycle.ViewModelKt;

import app.callbacks.Callback1;
import antivirus.result.ui.ScanCoroutine;
import k9.CollectionsKt2;
import core.Unit;
import launcher.CoroutineLauncher;

import java.util.Collection;
import java.util.List;

public final class SortAdapter implements Callback1 {
    public final int kind;
    public final DashboardViewModel viewModel;

    public SortAdapter(DashboardViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        // Kind 0 uses the given list, kind 1 rebuilds from sections, and any other kind rebuilds
        // from extraSections.
        return kind != 0 ? kind != 1 ? invoke$lambda$3(viewModel) : invoke$lambda$4(viewModel) : invoke$lambda$2(viewModel, list);
    }

    private static Object invoke$lambda$2(DashboardViewModel viewModel, List list) {
        // Fewer than five sections, for example four, start a scan instead of being published.
        if (list.isEmpty() || list.size() < 5) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new ScanCoroutine(viewModel, null, 1), 3);
        } else {
            // The list is ordered by SectionModelComparator on alertCount.
            viewModel.sections.setValue(CollectionsKt2.sortedWith(new SectionModelComparator(), (Iterable) list));
        }
        return Unit.INSTANCE;
    }

    private static Object invoke$lambda$3(DashboardViewModel viewModel) {
        Collection collection = (Collection) viewModel.extraSections.getValue();
        // A null or empty source leaves sortedSections unchanged.
        if (collection != null && !collection.isEmpty()) {
            viewModel.sortedSections.setValue(viewModel.buildSortedList());
        }
        return Unit.INSTANCE;
    }

    private static Object invoke$lambda$4(DashboardViewModel viewModel) {
        Collection collection = (Collection) viewModel.sections.getValue();
        if (collection != null && !collection.isEmpty()) {
            viewModel.sortedSections.setValue(viewModel.buildSortedList());
        }
        return Unit.INSTANCE;
    }
}
