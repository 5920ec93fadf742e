/*
 * Abstract base for a section list screen binding. It holds the section recycler, the included
 * toolbar binding and the presenter variable that a subclass stores through setPresenter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ScanType2;

public abstract class SectionListBaseBinding extends ViewDataBinding {

    public ScanType2 mPresenter;
    @NonNull
    public final RecyclerView sectionRecycler;
    @NonNull
    public final ToolbarBinding toolbarInclude;


    public SectionListBaseBinding(DataBindingComponent bindingComponent, View root, RecyclerView sectionRecycler, ToolbarBinding toolbarInclude
) {
        // One observable local field, which the subclass uses as id 0 for the toolbar include.
        super((Object) bindingComponent, root, 1);
        this.sectionRecycler = sectionRecycler;
        this.toolbarInclude = toolbarInclude;
    }

    public abstract void setPresenter(@Nullable ScanType2 Presenter) ;

    public ScanType2 getPresenter() {
        return mPresenter;
    }

}
