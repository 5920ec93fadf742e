package app.filemanager.details;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import k9.EmptyList;

public final class ListViewModel extends ViewModel {
    /**
     * The list holders start with an empty ArrayList, so the first value observers read is never
     * null.
     */
    public final MutableLiveData items = new MutableLiveData<>(new ArrayList());
    public final MutableLiveData selectedItems = new MutableLiveData<>(new ArrayList());
    public final MutableLiveData checkedItems = new MutableLiveData<>(new ArrayList());
    public final MutableLiveData pendingItems = new MutableLiveData<>(new ArrayList());
    /**
     * errorMessage and events start unset, so observers are not called until something is posted.
     */
    public final MutableLiveData errorMessage = new MutableLiveData<>();
    public final MutableLiveData loading;
    public final MutableLiveData refreshing;
    public final MutableLiveData result;
    public final MutableLiveData state;
    public final MutableLiveData events;

    public ListViewModel(Context context) {
        Boolean bool = Boolean.FALSE;
        this.loading = new MutableLiveData<>(bool);
        this.refreshing = new MutableLiveData<>(bool);
        // result is explicitly set to null, so observers are called once with null, unlike the
        // unset holders.
        this.result = new MutableLiveData<>(null);
        EmptyList emptyList = EmptyList.INSTANCE;
        this.state = new MutableLiveData<>(emptyList);
        this.events = new MutableLiveData<>();
    }
}
