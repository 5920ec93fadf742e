/*
 * Drives the file manager toolbar views from a ListViewModel presenter and a FileSection toolbar
 * state. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits, reads only the LiveData whose bits are
 * set, registers each in its observer slot, and shows or hides views through SectionUtils. Bits
 * 0x1 to 0x20 follow the six LiveData slots, 0x40 the toolbar state, 0x100 the presenter and 0x200
 * a full invalidate. Bits 0x400 to 0x8000 are derived within one pass and never stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.background.MainViewModel;
import app.cloud.SectionUtils;
import app.filemanager.details.ListViewModel;
import app.model.FileSection;

import com.utils.antivirustoolkit.R;

import java.util.ArrayList;
import java.util.List;

public final class FileManagerBinding extends MainToolbarBinding {

    /**
     * Only views found by id appear here, each with its slot in the 24-entry array from
     * mapBindings. Slots 1 to 11 are absent because mapBindings fills them from the views' binding
     * tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.searchView, 13);
        sViewsWithIds.put(R.id.filterAction, 14);
        sViewsWithIds.put(R.id.filterValue, 15);
        sViewsWithIds.put(R.id.sortAction, 16);
        sViewsWithIds.put(R.id.sortValue, 17);
        sViewsWithIds.put(R.id.clearSort, 18);
        sViewsWithIds.put(R.id.filesRecycler, 19);
        sViewsWithIds.put(R.id.clearSelectionBtn, 20);
        sViewsWithIds.put(R.id.shareBtn, 21);
        sViewsWithIds.put(R.id.moveBtn, 22);
        sViewsWithIds.put(R.id.deleteBtn, 23);
    }
    /**
     * These two views are kept here because no parent field holds them. mboundView8 shows the
     * selected-count text, and mboundView11 is shown or hidden by the events check.
     */
    public final android.widget.TextView mboundView11;
    public final android.widget.TextView mboundView8;

    public FileManagerBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private FileManagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[22]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.SearchView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find these views. Slot 0 is the root
        // layout.
        this.sortButton.setTag(null);
        this.filterButton.setTag(null);
        this.clearButton.setTag(null);
        this.tabScroll.setTag(null);
        this.logoView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.dividerView.setTag(null);
        this.filterBar.setTag(null);
        this.countText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones. This call leaves only the 0x200
        // invalidate bit, which every mask in executeBindings includes, so the first pass updates
        // every view.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 state, 1 pendingItems, 2
        // loading, 3 refreshing, 4 checkedItems, 5 events. Any other slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return stateObserve((MutableLiveData) observable, fieldId);
            case 1 :
                return pendingItemsObserve((MutableLiveData) observable, fieldId);
            case 2 :
                return loadingObserve((MutableLiveData) observable, fieldId);
            case 3 :
                return refreshingObserve((MutableLiveData) observable, fieldId);
            case 4 :
                return checkedItemsObserve((MutableLiveData) observable, fieldId);
            case 5 :
                return eventsObserve((MutableLiveData) observable, fieldId);
        }
        return false;
    }
    private boolean stateObserve(MutableLiveData listLiveData, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports. It sets this slot's bit and
        // returns true so a rebind follows, and other field ids are ignored. The five methods
        // below follow the same pattern with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean pendingItemsObserve(MutableLiveData listLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean loadingObserve(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean refreshingObserve(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean checkedItemsObserve(MutableLiveData listLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean eventsObserve(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 sets the toolbar state and id 11 the presenter. Id 6 is cast to MainViewModel and
        // then dropped. A value of the wrong type throws ClassCastException, and any other id
        // returns false.
        if (7 == variableId) {
            setToolbarState((FileSection) variable);
        }
        else if (6 == variableId) {
            // accepted, but not used by this layout
            MainViewModel mainViewModel = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            setPresenter((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setToolbarState(FileSection ToolbarState) {
        mToolbarState = ToolbarState;
        // Bit 0x40 matches only mask 0x240. A new toolbar state therefore refreshes logoView and
        // hintText without reading any LiveData.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void setPresenter(ListViewModel Presenter) {
        this.mPresenter = Presenter;
        // Bit 0x100 is in every presenter mask (0x301, 0x304, 0x32a, 0x310). Swapping presenters
        // therefore re-reads and re-registers each LiveData from the new one, and a null presenter
        // makes all of them read as null.
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileSection toolbarState = mToolbarState;
        ListViewModel presenter = mPresenter;
        boolean hasItems;
        boolean loadingValue;
        boolean refreshingValue;
        boolean notRefreshing;
        boolean singleChecked;
        String selectedCountText;
        // If only bit 0x40 is set, no LiveData is read. Defaults chosen in skipped branches never
        // reach a view, because each view update below checks the same mask as the branch that
        // computed its value.
        if ((dirtyFlags & 0x33fL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData state = presenter != null ? presenter.state : null;
                updateLiveDataRegistration(0, state);
                List stateValue = state != null ? (List) state.getValue() : null;
                // A null presenter, LiveData or list counts as empty, so filterButton hides.
                hasItems = (stateValue != null ? stateValue.size() : 0) > 0;
            } else {
                hasItems = false;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData loading = presenter != null ? presenter.loading : null;
                updateLiveDataRegistration(2, loading);
                loadingValue = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            } else {
                loadingValue = false;
            }
            if ((dirtyFlags & 0x32aL) != 0) {
                LiveData refreshing = presenter != null ? presenter.refreshing : null;
                updateLiveDataRegistration(3, refreshing);
                refreshingValue = ViewDataBinding.safeUnbox(refreshing != null ? (Boolean) refreshing.getValue() : null);
                // Bits 0x1000 and 0x2000 record refreshing false or true for the pendingItems
                // read. Bits 0x4000 and 0x8000 record the same for the events read, but only when
                // refreshing, events, the presenter or invalidate changed, not pendingItems alone.
                if (refreshingValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
                if ((dirtyFlags & 0x328L) != 0) {
                    if (refreshingValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    notRefreshing = ViewDataBinding.safeUnbox(Boolean.valueOf(!refreshingValue));
                } else {
                    notRefreshing = false;
                }
            } else {
                notRefreshing = false;
                refreshingValue = false;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData checkedItems = presenter != null ? presenter.checkedItems : null;
                updateLiveDataRegistration(4, checkedItems);
                ArrayList checkedValue = checkedItems != null ? (ArrayList) checkedItems.getValue() : null;
                int checkedCount = checkedValue != null ? checkedValue.size() : 0;
                // clearButton shows only when exactly one item is checked. With 3 checked, the
                // selected-count string is formatted with 3. A null list gives 0.
                singleChecked = checkedCount == 1;
                selectedCountText = String.format(mboundView8.getResources().getString(R.string.file_manager_selected_count),
                        Integer.valueOf(checkedCount));
            } else {
                selectedCountText = null;
                singleChecked = false;
            }
        } else {
            loadingValue = false;
            hasItems = false;
            notRefreshing = false;
            refreshingValue = false;
            selectedCountText = null;
            singleChecked = false;
        }
        boolean noPendingItems;
        // pendingItems is read and registered only while refreshing is true. With an empty or null
        // list, noPendingItems is true; otherwise it stays false.
        if ((dirtyFlags & 0x2000L) != 0) {
            LiveData pendingItems = presenter != null ? presenter.pendingItems : null;
            updateLiveDataRegistration(1, pendingItems);
            ArrayList pendingValue = pendingItems != null ? (ArrayList) pendingItems.getValue() : null;
            noPendingItems = (pendingValue != null ? pendingValue.size() : 0) == 0;
        } else {
            noPendingItems = false;
        }
        String eventsValue;
        boolean showStatus;
        LiveData events;
        // events is read here only while refreshing (bit 0x8000). showStatus starts true when the
        // event string is null.
        if ((dirtyFlags & 0x8000L) != 0) {
            events = presenter != null ? presenter.events : null;
            updateLiveDataRegistration(5, events);
            eventsValue = events != null ? (String) events.getValue() : null;
            showStatus = eventsValue == null;
        } else {
            showStatus = false;
            eventsValue = null;
            events = null;
        }
        if ((dirtyFlags & 0x32aL) != 0) {
            // When not refreshing, noPendingItems is forced to false. The result then picks bit
            // 0x800, which allows the event text, or bit 0x400.
            if (!refreshingValue) {
                noPendingItems = false;
            }
            if (noPendingItems) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        } else {
            noPendingItems = false;
        }
        // statusFlags keeps mask 0x328, so countText is updated only when refreshing, events, the
        // presenter or invalidate changed.
        long statusFlags = 0x328L & dirtyFlags;
        // countText is visible only while refreshing with a null event string. A non-null event
        // hides it.
        if (statusFlags == 0 || !refreshingValue) {
            showStatus = false;
        }
        boolean showEventText;
        // Bit 0x800 means refreshing with no pending items. events is read again from the
        // presenter, if one is set, and registered in slot 5; a non-null string allows
        // mboundView11. Example: refreshing, an empty pending list and a non-null event string
        // give showEventText true, while countText stays hidden.
        if ((dirtyFlags & 0x800L) != 0) {
            if (presenter != null) {
                events = presenter.events;
            }
            updateLiveDataRegistration(5, events);
            showEventText = (events != null ? (String) events.getValue() : eventsValue) != null;
        } else {
            showEventText = false;
        }
        long eventTextFlags = dirtyFlags & 0x32aL;
        // mboundView11 stays hidden when bits 0x32a are clear or pending items remain, even if an
        // event string exists.
        if (eventTextFlags == 0 || !noPendingItems) {
            showEventText = false;
        }
        // notRefreshing is the negation of refreshingValue here. sortButton and tabScroll
        // therefore show only when dividerView is hidden, and the reverse.
        if ((dirtyFlags & 0x308L) != 0) {
            SectionUtils.setViewVisible(this.sortButton, notRefreshing);
            SectionUtils.setViewVisible(this.tabScroll, notRefreshing);
            SectionUtils.setViewVisible(this.dividerView, refreshingValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            SectionUtils.setViewVisible(this.filterButton, hasItems);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            SectionUtils.setViewVisible(this.clearButton, singleChecked);
            TextViewBindingAdapter.setText(this.mboundView8, selectedCountText);
        }
        // Mask 0x240 covers a new toolbar state or an invalidate. toolbarState is handed to the
        // SectionUtils helpers as stored, including null.
        if ((0x240L & dirtyFlags) != 0) {
            SectionUtils.setFileCategoryIcon(this.logoView, toolbarState);
            SectionUtils.setFileCategoryLabel(this.hintText, toolbarState);
        }
        if (eventTextFlags != 0) {
            SectionUtils.setViewVisible(this.mboundView11, showEventText);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // filterBar shows while loading is true. A null loading value unboxes to false and
            // hides it.
            SectionUtils.setViewVisible(this.filterBar, loadingValue);
        }
        if (statusFlags != 0) {
            SectionUtils.setViewVisible(this.countText, showStatus);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work while any bit remains in mDirtyFlags, whether it came from a
        // setter, a LiveData callback or invalidateAll.
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
