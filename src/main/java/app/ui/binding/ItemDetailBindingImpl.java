/*
 * Binds one ScanType2 model to a row's two texts and icon through SectionUtils. setVariable stores
 * the model and sets bit 1, invalidateAll sets bit 2, and executeBindings takes and clears the
 * flags under the lock and then redraws the views if either bit was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.cloud.SectionUtils;
import app.scan.ScanType2;

public final class ItemDetailBindingImpl extends ItemDetailBinding {
    public long dirtyFlags;

    public ItemDetailBindingImpl(View view, ImageView imageView, TextView textView, TextView textView2, DataBindingComponent dataBindingComponent) {
        super(view, imageView, textView, textView2, dataBindingComponent);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a setVariable that arrives
            // during the bind marks new work instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanType2 scanType2 = this.model;
        // Mask 3 covers bit 1 from setVariable and bit 2 from invalidateAll. After invalidateAll
        // (2) and then setVariable (|1), j is 3 and the views are redrawn.
        if ((j & 3) != 0) {
            // titleText receives the section description and subtitleText receives the section
            // title.
            SectionUtils.setSectionDescription(this.titleText, scanType2);
            SectionUtils.setSectionIcon(this.iconView, scanType2);
            SectionUtils.setSectionTitle(this.subtitleText, scanType2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 1. Bit 2 alone still passes the
            // mask of 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 7 is accepted; every other id returns false and changes nothing.
        if (7 != i) {
            return false;
        }
        // A value of the wrong type fails this cast with ClassCastException.
        this.model = (ScanType2) obj;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The property is announced after the flag is set, and the rebind is requested after that.
        notifyPropertyChanged(7);
        super.requestRebind();
        return true;
    }
}
