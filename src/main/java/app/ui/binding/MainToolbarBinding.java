package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.details.ListViewModel;
import app.model.FileSection;

/**
 * Abstract DataBinding wrapper for the main toolbar layout.
 * <p>
 * This binding class holds references to UI elements such as buttons, text views,
 * and list views as defined in the corresponding XML layout.
 * It also exposes setters for binding data and presenter objects.
 * </p>
 *
 * @see ViewDataBinding
 */
public abstract class MainToolbarBinding extends ViewDataBinding {

    /**
     * Bound variables. This class only holds them; the abstract setters below are the way to
     * change them.
     */
    public FileSection mToolbarState;
    public ListViewModel mPresenter;

    /**
     * Many fields share a type: 8 ImageButtons, 4 TextViews and 3 LinearLayouts. Swapped
     * constructor arguments of the same type still compile, so the argument order must match the
     * parameter order exactly.
     */
    public final ImageButton sortButton;
    public final ImageButton filterButton;
    public final ImageButton viewModeButton;
    public final ImageButton refreshButton;
    public final ImageButton clearButton;
    public final ImageButton moreButton;
    public final RecyclerView recyclerView;
    public final LinearLayout chipRow;
    public final TextView titleText;
    public final HorizontalScrollView tabScroll;
    public final ImageView logoView;
    public final ImageButton menuButton;
    public final View dividerView;
    public final SearchView searchView;
    public final LinearLayout filterBar;
    public final ImageButton closeButton;
    public final LinearLayout tagBar;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView hintText;
    public final ConstraintLayout rootLayout;

    /**
     * Links view references to fields.
     *
     * @param bindingComponent The DataBindingComponent
     * @param root             Root view of the inflated layout
     * @param sortButton       Sort button view
     * @param filterButton     Filter button view
     * @param viewModeButton   View mode toggle button
     * @param refreshButton    Refresh button view
     * @param clearButton      Clear button view
     * @param moreButton       More options button view
     * @param recyclerView         RecyclerView for displaying items
     * @param chipRow          LinearLayout for filter chips
     * @param titleText        Main title TextView
     * @param tabScroll        HorizontalScrollView for tabs
     * @param logoView         Logo ImageView
     * @param menuButton       Menu button ImageButton
     * @param dividerView      Divider view separating components
     * @param searchView       SearchView for searching items
     * @param filterBar        LinearLayout for filter options
     * @param closeButton      Close button ImageButton
     * @param tagBar           LinearLayout for tags
     * @param subtitleText     Subtitle TextView
     * @param countText        Count TextView
     * @param hintText         Hint TextView
     * @param rootLayout       Root ConstraintLayout
     */
    public MainToolbarBinding(DataBindingComponent bindingComponent,
                              View root,
                              ImageButton sortButton,
                              ImageButton filterButton,
                              ImageButton viewModeButton,
                              ImageButton refreshButton,
                              ImageButton clearButton,
                              ImageButton moreButton,
                              RecyclerView recyclerView,
                              LinearLayout chipRow,
                              TextView titleText,
                              HorizontalScrollView tabScroll,
                              ImageView logoView,
                              ImageButton menuButton,
                              View dividerView,
                              SearchView searchView,
                              LinearLayout filterBar,
                              ImageButton closeButton,
                              LinearLayout tagBar,
                              TextView subtitleText,
                              TextView countText,
                              TextView hintText,
                              ConstraintLayout rootLayout) {
        // 6 is the number of observable local fields. ViewDataBinding sizes its listener storage
        // from it, so subclasses may register indices 0 to 5 only.
        super((Object) bindingComponent, root, 6);

        // Each view reference is final and fixed for the life of the binding.
        this.sortButton = sortButton;
        this.filterButton = filterButton;
        this.viewModeButton = viewModeButton;
        this.refreshButton = refreshButton;
        this.clearButton = clearButton;
        this.moreButton = moreButton;
        this.recyclerView = recyclerView;
        this.chipRow = chipRow;
        this.titleText = titleText;
        this.tabScroll = tabScroll;
        this.logoView = logoView;
        this.menuButton = menuButton;
        this.dividerView = dividerView;
        this.searchView = searchView;
        this.filterBar = filterBar;
        this.closeButton = closeButton;
        this.tagBar = tagBar;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
    }

    /**
     * Sets the current toolbar state.
     *
     * @param toolbarState The new FileSection state to bind.
     */
    public abstract void setToolbarState(FileSection toolbarState);

    public FileSection getToolbarState() {
        return mToolbarState;
    }

    /**
     * Sets the presenter for the list data.
     *
     * @param presenter The ListViewModel instance.
     */
    public abstract void setPresenter(ListViewModel presenter);

    public ListViewModel getPresenter() {
        return mPresenter;
    }
}
