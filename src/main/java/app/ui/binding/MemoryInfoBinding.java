/*
 * Holds the views of a memory and storage info screen and its memoryInfo variable. The views are
 * RAM and storage titles, two segmented progress bars, a usage list, a toolbar binding and eight
 * included item bindings. The subclass implements setMemoryInfo, while getMemoryInfo only reads
 * mMemoryInfo. Each item binding has its own field so the subclass can invalidate, observe and
 * rebind it separately.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ScanType2;

import com.utils.antivirustoolkit.ui.info_memory.SegmentedProgressBar;

public abstract class MemoryInfoBinding extends ViewDataBinding {
	/**
	 * Current memoryInfo value; setMemoryInfo writes it and marks it dirty, whereas assigning this
	 * public field directly schedules no rebind.
	 */
	public ScanType2 mMemoryInfo;
	public final ConstraintLayout rootLayout;
	public final TitlePairBaseBinding ramBreakdownItem;
	public final TitlePairBaseBinding ramSecondaryItem;
	public final TextView ramTitle;
	public final SegmentedProgressBar ramProgressBar;
	public final TitlePairBaseBinding storageAppItem;
	public final TitlePairBaseBinding storageMediaItem;
	public final TitlePairBaseBinding storageSystemItem;
	public final TitlePairBaseBinding storageOtherItem;
	public final ConstraintLayout storageLayout;
	public final TitlePairBaseBinding storageFreeItem;
	public final TextView storageTitle;
	public final SegmentedProgressBar storageProgressBar;
	public final TitlePairBaseBinding storageCacheItem;
	public final RecyclerView storageUsageRecycler;
	public final ToolbarBinding toolbar;

	public MemoryInfoBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
			TitlePairBaseBinding ramBreakdownItem, TitlePairBaseBinding ramSecondaryItem, TextView ramTitle,
			SegmentedProgressBar ramProgressBar, TitlePairBaseBinding storageAppItem,
			TitlePairBaseBinding storageMediaItem, TitlePairBaseBinding storageSystemItem,
			TitlePairBaseBinding storageOtherItem, ConstraintLayout storageLayout, TitlePairBaseBinding storageFreeItem,
			TextView storageTitle, SegmentedProgressBar storageProgressBar, TitlePairBaseBinding storageCacheItem,
			RecyclerView storageUsageRecycler, ToolbarBinding toolbar) {
		// 9 local fields: one for each included binding, that is the eight items and the toolbar.
		super((Object) bindingComponent, root, 9);
		this.rootLayout = rootLayout;
		this.ramBreakdownItem = ramBreakdownItem;
		this.ramSecondaryItem = ramSecondaryItem;
		this.ramTitle = ramTitle;
		this.ramProgressBar = ramProgressBar;
		this.storageAppItem = storageAppItem;
		this.storageMediaItem = storageMediaItem;
		this.storageSystemItem = storageSystemItem;
		this.storageOtherItem = storageOtherItem;
		this.storageLayout = storageLayout;
		this.storageFreeItem = storageFreeItem;
		this.storageTitle = storageTitle;
		this.storageProgressBar = storageProgressBar;
		this.storageCacheItem = storageCacheItem;
		this.storageUsageRecycler = storageUsageRecycler;
		this.toolbar = toolbar;
	}

	/**
	 * An implementation must store the value and request a rebind for it to reach the toolbar.
	 */
	public abstract void setMemoryInfo(ScanType2 memoryInfo);

	public ScanType2 getMemoryInfo() {
		return mMemoryInfo;
	}
}
