/*
 * Abstract base for a section row. It holds the title, icon, count, subtitle and container views
 * and the ScanType2 state that SectionItemBinding writes into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanType2;

public abstract class SectionBaseBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Written by setState and read in executeBindings; null until set.
     */
    public ScanType2 mState;

    public final TextView sectionTitle;

    public final ImageView sectionIcon;

    public final TextView sectionCount;

    public final ConstraintLayout sectionContainer;

    public final TextView sectionSubtitle;

    static {
        NONE = 0;
    }

    public SectionBaseBinding(View _root, ImageView sectionIcon, TextView sectionTitle, TextView sectionCount, TextView sectionSubtitle, ConstraintLayout sectionContainer, DataBindingComponent _bindingComponent) {
        // Registers zero local observable fields.
        super((Object)_bindingComponent, (View)_root, (int)0);
        this.sectionTitle = sectionTitle;
        this.sectionIcon = sectionIcon;
        this.sectionCount = sectionCount;
        this.sectionContainer = sectionContainer;
        this.sectionSubtitle = sectionSubtitle;
    }

    /**
     * SectionItemBinding's version stores the value in mState, sets a dirty bit and schedules a
     * rebind.
     */
    public abstract void setState(ScanType2 state);
}
