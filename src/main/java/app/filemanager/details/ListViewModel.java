/*
 * View model holding a list screen's observable state as LiveData: four item lists, a per-key
 * error map, two flags, a sort order, a list of strings and a string. Within this class only
 * searchItem writes any of them.
 */
package app.filemanager.details;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.FileItem;
import app.model.SortOrder2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ListViewModel extends ViewModel {
    /**
     * The four list fields start as empty lists, so observers never receive null from them before
     * the first update.
     */
    public final MutableLiveData<ArrayList<FileItem>> items = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<ArrayList<FileItem>> selectedItems = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<ArrayList<FileItem>> checkedItems = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<ArrayList<FileItem>> pendingItems = new MutableLiveData<>(new ArrayList<>());
    /**
     * Unlike the lists it starts with no value, so its observers are not called until something is
     * set.
     */
    public final MutableLiveData<HashMap<String, ArrayList<FileItem>>> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Boolean> refreshing;
    public final MutableLiveData<SortOrder2> result;
    public final MutableLiveData<List<String>> state;
    public final MutableLiveData<String> events;

    public ListViewModel(Context context) {
        Boolean bool = Boolean.FALSE;
        this.loading = new MutableLiveData<>(bool);
        this.refreshing = new MutableLiveData<>(bool);
        this.result = new MutableLiveData<>(null);
        this.state = new MutableLiveData<>(Collections.emptyList());
        this.events = new MutableLiveData<>();
    }

    /** Turns search mode on or off; either way the query starts empty. */
    public void searchItem(boolean on) {
        // setValue must run on the main thread; events is cleared first, so an observer of
        // refreshing already sees the cleared value.
        events.setValue(null);
        refreshing.setValue(on);
    }
}
