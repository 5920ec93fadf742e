/*
 * Callback that updates DashboardViewModel section lists, with the branch chosen by kind. Kind 0
 * either publishes a sorted section list or starts a coroutine. Kinds 1 and 2 rebuild
 * sortedSections via buildSortedList when sections or extraSections already hold data.
 */
package ui.dashboard;

import androidx.lifecycle.ViewModelKt;

import app.callbacks.Callback1;
import antivirus.result.ui.ScanCoroutine;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Collection;
import java.util.List;

public final class SortAdapter implements Callback1 {
    /**
     * 0 handles an incoming list, 1 watches sections, any other value watches extraSections.
     */
    public final int kind;
    public final DashboardViewModel viewModel;

    public SortAdapter(DashboardViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast for every kind, so it must be a List or null even when unused.
        List list = (List) obj;
        return kind != 0 ? kind != 1 ? invoke$lambda$3(viewModel) : invoke$lambda$4(viewModel) : invoke$lambda$2(viewModel, list);
    }

    private static Object invoke$lambda$2(DashboardViewModel viewModel, List list) {
        // Lists of fewer than five items, including empty ones, launch ScanCoroutine kind 1 in the
        // viewModelScope instead of being shown. For example, four items launch it and five are
        // sorted and published.
        if (list.isEmpty() || list.size() < 5) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ScanCoroutine(viewModel, 1));
        } else {
            // Publishes a new list in descending alert-count order; the input list is left
            // unchanged.
            viewModel.sections.setValue(CollectionsKt.sortedWith((Iterable) list, new SectionModelComparator()));
        }
        return Unit.INSTANCE;
    }

    private static Object invoke$lambda$3(DashboardViewModel viewModel) {
        Collection collection = (Collection) viewModel.extraSections.getValue();
        // Null or empty extraSections leaves sortedSections untouched.
        if (collection != null && !collection.isEmpty()) {
            viewModel.sortedSections.setValue(viewModel.buildSortedList());
        }
        return Unit.INSTANCE;
    }

    private static Object invoke$lambda$4(DashboardViewModel viewModel) {
        Collection collection = (Collection) viewModel.sections.getValue();
        // Same guard, keyed on sections.
        if (collection != null && !collection.isEmpty()) {
            viewModel.sortedSections.setValue(viewModel.buildSortedList());
        }
        return Unit.INSTANCE;
    }
}
