/*
 * Binds the memory info screen, which includes a toolbar and eight memory item layouts. One long
 * of dirty bits, guarded by synchronizing on this, records what changed. Bits 0 to 8 stand for the
 * observed included bindings, bit 9 for memoryInfo, and bit 12 for a full invalidation.
 * executeBindings takes and clears the bits, hands memoryInfo to the toolbar when bit 9 or 12 is
 * set, then runs every included binding. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each reach all nine children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.background.MainViewModel;
import app.scan.ScanType2;
import app.storage2.MemoryViewModel;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.info_memory.SegmentedProgressBar;

public final class MemoryInfoBindingImpl extends MemoryInfoBinding {
	/**
	 * 19 slots: the root at 0, two nested layouts at 1 and 2, included layouts at 3 to 11, and
	 * views found by id at 12 to 18.
	 */
	public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(19);
	public static final SparseIntArray viewIds;
	public long dirtyFlags;

	static {
		// The toolbar is included directly in the root, at slot 3.
		includedLayouts.setIncludes(0, new String[]{"view_toolbar"}, new int[]{3}, new int[]{R.layout.view_toolbar});
		// Layout slot 1 includes five memory item layouts at slots 4 to 8, each bound by its own
		// binding.
		includedLayouts.setIncludes(1,
				new String[]{"view_memory_item", "view_memory_item", "view_memory_item", "view_memory_item",
						"view_memory_item"}, new int[]{4, 5, 6, 7, 8},
				new int[]{R.layout.view_memory_item, R.layout.view_memory_item, R.layout.view_memory_item,
						R.layout.view_memory_item, R.layout.view_memory_item});
		// Layout slot 2 includes three more memory items at slots 9 to 11.
		includedLayouts.setIncludes(2, new String[]{"view_memory_item", "view_memory_item", "view_memory_item"},
				new int[]{9, 10, 11},
				new int[]{R.layout.view_memory_item, R.layout.view_memory_item, R.layout.view_memory_item});
		// ramPercentage and storagePercentage get slots here but have no field in the binding.
		viewIds = new SparseIntArray();
		viewIds.put(R.id.ramTitle, 12);
		viewIds.put(R.id.ramPercentage, 13);
		viewIds.put(R.id.ramProgressBar, 14);
		viewIds.put(R.id.storageTitle, 15);
		viewIds.put(R.id.storagePercentage, 16);
		viewIds.put(R.id.storageProgressBar, 17);
		viewIds.put(R.id.storageUsageRecycler, 18);
	}

	public MemoryInfoBindingImpl(DataBindingComponent bindings, View root, ConstraintLayout rootLayout,
			TitlePairBaseBinding ramBreakdownItem, TitlePairBaseBinding ramSecondaryItem, TextView ramTitle,
			SegmentedProgressBar ramProgressBar, TitlePairBaseBinding storageAppItem,
			TitlePairBaseBinding storageMediaItem, TitlePairBaseBinding storageSystemItem,
			TitlePairBaseBinding storageOtherItem, ConstraintLayout storageLayout, TitlePairBaseBinding storageFreeItem,
			TextView storageTitle, SegmentedProgressBar storageProgressBar, TitlePairBaseBinding storageCacheItem,
			RecyclerView storageUsageRecycler, ToolbarBinding toolbar) {
		super(bindings, root, rootLayout, ramBreakdownItem, ramSecondaryItem, ramTitle, ramProgressBar,
				storageAppItem, storageMediaItem, storageSystemItem, storageOtherItem, storageLayout, storageFreeItem,
				storageTitle, storageProgressBar, storageCacheItem, storageUsageRecycler, toolbar);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 4096 sets bit 12, the full-invalidation bit, which the 0x1200 mask in
			// executeBindings treats like a memoryInfo change.
			this.dirtyFlags = 4096L;
		}
		// Children are invalidated as well; without this, the executeBindingsOn calls would find
		// nothing pending in them and their views would stay as they were.
		toolbar.invalidateAll();
		storageSystemItem.invalidateAll();
		ramBreakdownItem.invalidateAll();
		storageMediaItem.invalidateAll();
		ramSecondaryItem.invalidateAll();
		storageAppItem.invalidateAll();
		storageOtherItem.invalidateAll();
		storageFreeItem.invalidateAll();
		storageCacheItem.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L)
				return true;
		}
		// Children are checked in the same order as in invalidateAll, and the first one with
		// pending work ends the scan with true.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		if (storageSystemItem.hasPendingBindings()) {
			return true;
		}
		if (ramBreakdownItem.hasPendingBindings()) {
			return true;
		}
		if (storageMediaItem.hasPendingBindings()) {
			return true;
		}
		if (ramSecondaryItem.hasPendingBindings()) {
			return true;
		}
		if (storageAppItem.hasPendingBindings()) {
			return true;
		}
		if (storageOtherItem.hasPendingBindings()) {
			return true;
		}
		if (storageFreeItem.hasPendingBindings()) {
			return true;
		}
		if (storageCacheItem.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// 7 is memoryInfo; going through setMemoryInfo sets its dirty bit and notifies listeners.
		if (7 == variableId) {
			setMemoryInfo((ScanType2) variable);
			return true;
		}
		// The remaining variables are accepted but not bound to any view.
		if (6 == variableId) {
			MainViewModel vm = (MainViewModel) variable;
			return true;
		}
		if (11 == variableId) {
			MemoryViewModel memoryVm = (MemoryViewModel) variable;
			return true;
		}
		// Unknown ids return false, so the caller knows the variable is not part of this layout.
		return false;
	}

	@Override
	public final void setMemoryInfo(ScanType2 memoryInfo) {
		// The value is stored first, then bit 9 (0x200) is set under the lock for the next pass to
		// see.
		this.mMemoryInfo = memoryInfo;
		synchronized (this) {
			dirtyFlags |= 0x200L;
		}
		// Listeners on this binding hear that property 7 changed before the rebind is queued.
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	// Each included binding owns one dirty bit, 1 << localFieldId.
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Case 3 casts to ToolbarBinding, so the toolbar owns bit 0x8; all the other cases are
		// item bindings.
		switch (localFieldId) {
			case 0: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				// fieldId 0 stands for a change to the whole child; other field ids are ignored
				// and return false.
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x1L;
						return true;
					}
				}
				return false;
			}
			case 1: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x2L;
						return true;
					}
				}
				return false;
			}
			case 2: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x4L;
						return true;
					}
				}
				return false;
			}
			case 3: {
				ToolbarBinding toolbarBinding = (ToolbarBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x8L;
						return true;
					}
				}
				return false;
			}
			case 4: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x10L;
						return true;
					}
				}
				return false;
			}
			case 5: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x20L;
						return true;
					}
				}
				return false;
			}
			case 6: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x40L;
						return true;
					}
				}
				return false;
			}
			case 7: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x80L;
						return true;
					}
				}
				return false;
			}
			case 8: {
				TitlePairBaseBinding item = (TitlePairBaseBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x100L;
						return true;
					}
				}
				return false;
			}
			// Ids above 8 are not observed here.
			default:
				return false;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing happen in one locked step, so any change made during the pass
			// sets fresh bits for the next one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Read once, so the whole pass uses one value even if setMemoryInfo runs meanwhile.
		ScanType2 memoryInfo = this.mMemoryInfo;
		// Mask 0x1200 is bit 12 (invalidateAll) or bit 9 (setMemoryInfo). After only an item
		// change, with flags 0x4, the toolbar model is not set again.
		if ((dirtyFlags & 0x1200L) != 0L) {
			toolbar.setModel(memoryInfo);
		}
		// Children run on every pass whatever the bits are; each child's own dirty state decides
		// what it redraws.
		ViewDataBinding.executeBindingsOn(toolbar);
		ViewDataBinding.executeBindingsOn(storageSystemItem);
		ViewDataBinding.executeBindingsOn(ramBreakdownItem);
		ViewDataBinding.executeBindingsOn(storageMediaItem);
		ViewDataBinding.executeBindingsOn(ramSecondaryItem);
		ViewDataBinding.executeBindingsOn(storageAppItem);
		ViewDataBinding.executeBindingsOn(storageOtherItem);
		ViewDataBinding.executeBindingsOn(storageFreeItem);
		ViewDataBinding.executeBindingsOn(storageCacheItem);
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// Every included binding gets the same owner, so its lifecycle-aware observation follows
		// this screen's.
		super.setLifecycleOwner(lifecycleOwner);
		toolbar.setLifecycleOwner(lifecycleOwner);
		storageSystemItem.setLifecycleOwner(lifecycleOwner);
		ramBreakdownItem.setLifecycleOwner(lifecycleOwner);
		storageMediaItem.setLifecycleOwner(lifecycleOwner);
		ramSecondaryItem.setLifecycleOwner(lifecycleOwner);
		storageAppItem.setLifecycleOwner(lifecycleOwner);
		storageOtherItem.setLifecycleOwner(lifecycleOwner);
		storageFreeItem.setLifecycleOwner(lifecycleOwner);
		storageCacheItem.setLifecycleOwner(lifecycleOwner);
	}
}
