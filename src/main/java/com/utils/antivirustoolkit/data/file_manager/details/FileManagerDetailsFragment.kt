/*
 * Lists the files of one FileSection, chosen from the "section" argument, and reacts to selection,
 * search and view-model updates. onCreateView inflates the binding, gets a fragment-scoped
 * ListViewModel and an activity-scoped MainViewModel, and offsets views by the system-bar heights.
 * onViewCreated attaches click listeners to the toolbar controls and observers to several
 * LiveData, all tied to viewLifecycleOwner. setupAdapter builds a FileManagerAdapter over a given
 * list and registers this fragment as its selection listener; updateSelectionState copies the
 * selection into the view model. showAdThen wraps an action so that every fifth call can pass
 * through an interstitial first.
 */
package com.utils.antivirustoolkit.data.file_manager.details

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.background.MainViewModel
import app.callbacks.Callback0
import app.dispatch.FileManagerAdapter
import app.dispatch.SelectionCallback
import app.fileops.BaseFileManagerActivity
import app.filemanager.details.FileDetailsCallback
import app.filemanager.details.FileDetailsClickListener
import app.filemanager.details.HiltDetailsFragment
import app.filemanager.details.ListViewModel
import app.filemanager.details.SearchQueryListener
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.model.FileSection
import app.ui.binding.MainToolbarBinding
import com.utils.antivirustoolkit.R
import app.model.FileItem
import app.sensors.ui.FunctionObserver

class FileManagerDetailsFragment : HiltDetailsFragment(), SelectionCallback {

    lateinit var binding: MainToolbarBinding
    lateinit var viewModel: ListViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var adapter: FileManagerAdapter
    /**
     * Read and incremented only by showAdThen; as a fragment field it keeps counting across view
     * recreation.
     */
    var clickCount = 0
    lateinit var section: FileSection

    override fun updateSelectionState(count: Int) {
        // loading becomes true for one or more selected items and false at zero, and the observer
        // registered on loading in onViewCreated receives the change.
        viewModel.loading.value = count > 0
        // Reads the lateinit adapter, so setupAdapter must have run first or this throws
        // UninitializedPropertyAccessException.
        viewModel.checkedItems.value = adapter.selectedItems
    }

    fun setupAdapter(list: ArrayList<FileItem>) {
        // The cast throws ClassCastException if the host activity is not a
        // BaseFileManagerActivity.
        val activity = requireActivity() as BaseFileManagerActivity
        val fileAdapter = FileManagerAdapter(activity, list, FileDetailsCallback(this, 5))
        adapter = fileAdapter
        // Each call replaces both the field and the RecyclerView's adapter, so later selection
        // reads come from the newest adapter.
        fileAdapter.listener = this
        binding.recyclerView.adapter = fileAdapter
    }

    // Shows an interstitial on every fifth call before running the action
    fun showAdThen(action: () -> Unit) {
        // Pre-increment makes calls 5, 10, 15 qualify; on those, a null analysisResult falls
        // through to run the action directly. Otherwise the action runs only when showInterstitial
        // invokes its callback.
        if (++clickCount % 5 == 0) {
            val adManager = mainViewModel.analysisResult
            if (adManager != null) {
                adManager.showInterstitial(requireActivity()) { action.invoke() }
                return
            }
        }
        action.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_manager_details, container, false)

        viewModel = ViewModelProvider(this)[ListViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]


        // A missing argument falls back to DOWNLOADS; a string naming no FileSection constant
        // makes valueOf throw IllegalArgumentException.
        section = FileSection.valueOf(arguments?.getString("section") ?: FileSection.DOWNLOADS.name)
        binding.toolbarState = section
        binding.lifecycleOwner = this
        binding.presenter = viewModel

        setLightStatusBar(requireActivity())
        // The navigation-bar inset goes on the root's bottom, while the status-bar inset goes on
        // rootLayout's top.
        binding.root.setPadding(0, 0, 0, getNavigationBarHeight(requireActivity()))
        binding.rootLayout.setPadding( 0, getStatusBarHeight(requireActivity()), 0, 0)
        // Converts 8 dp to pixels with the system display density, e.g. density 2.75 gives 8 ×
        // 2.75 = 22 px, truncated by toInt.
        val padding8 = (8 * Resources.getSystem().displayMetrics.density).toInt()
        // The filter bar also reserves the status-bar height on top, plus 8 dp on the other three
        // sides.
        binding.filterBar.setPadding( padding8, getStatusBarHeight(requireActivity()), padding8, padding8 ) // Left, Top, Right, Bottom

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mainViewModel.detailLiveData.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 0)::invoke))

        binding.moreButton.setOnClickListener(FileDetailsClickListener(this, 0))

        binding.closeButton.setOnClickListener(FileDetailsClickListener(this, 1))

        binding.menuButton.setOnClickListener(FileDetailsClickListener(this, 2))

        binding.clearButton.setOnClickListener(FileDetailsClickListener(this, 3))

        binding.sortButton.setOnClickListener(FileDetailsClickListener(this, 4))

        binding.viewModeButton.setOnClickListener(FileDetailsClickListener(this, 5))

        binding.tagBar.setOnClickListener(FileDetailsClickListener(this, 6))

        binding.refreshButton.setOnClickListener(FileDetailsClickListener(this, 7))

        viewModel.result.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 3)::invoke))

        binding.chipRow.setOnClickListener(FileDetailsClickListener(this, 8))

        binding.filterButton.setOnClickListener(FileDetailsClickListener(this, 9))

        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 8)::invoke))

        with(binding.searchView) {
            setOnSearchClickListener(FileDetailsClickListener(this@FileManagerDetailsFragment, 10))
            // Tells the view model that search ended; returning false lets SearchView still clear
            // and collapse itself.
            setOnCloseListener { viewModel.searchItem(false); false }
            setOnQueryTextListener(SearchQueryListener(this@FileManagerDetailsFragment))
        }



        viewModel.events.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 9)::invoke))

        viewModel.pendingItems.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 10)::invoke))

        viewModel.selectedItems.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 11)::invoke))

        viewModel.refreshing.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 12)::invoke))

        mainViewModel.warningLiveData.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 1)::invoke))


        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(7, FileDetailsCallback(this, 2)::invoke))

    }

}
