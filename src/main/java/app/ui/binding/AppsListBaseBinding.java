/*
 * Declares the shared shape of the apps list screen binding. It holds final references to the
 * recycler, close button, title, filter and sort rows, progress bar and the included toolbar
 * binding, plus the presenter and view model variables. A concrete subclass stores those variables
 * through the abstract setters, which also mark the binding dirty, and callers read them back
 * through the getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.monitoring.ui.AppsViewModel;
import app.scan.ScanType2;

public abstract class AppsListBaseBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters; getPresenter returns whatever was last set, possibly null.
     */
    public ScanType2 mPresenter;
    public AppsViewModel mViewModel;
    @NonNull
    public final RecyclerView appsRecycler;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final TextView sortValueView;
    @NonNull
    public final ToolbarBinding toolbarInclude;

    public AppsListBaseBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView appsRecycler, ImageButton closeButton, TextView titleView, LinearLayout filterLayout, ProgressBar progressBar, LinearLayout sortLayout, TextView sortValueView, ToolbarBinding toolbarInclude) {
        // The final argument 2 is the number of observable local fields the base class tracks. The
        // subclass uses id 0 for the app list LiveData and id 1 for the toolbar include.
        super((Object) _bindingComponent, _root, 2);
        this.appsRecycler = appsRecycler;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.filterLayout = filterLayout;
        this.progressBar = progressBar;
        this.sortLayout = sortLayout;
        this.sortValueView = sortValueView;
        this.toolbarInclude = toolbarInclude;
    }

    public abstract void setPresenter(@Nullable ScanType2 Presenter);

    public ScanType2 getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable AppsViewModel ViewModel);

    public AppsViewModel getViewModel() {
        return mViewModel;
    }
}
