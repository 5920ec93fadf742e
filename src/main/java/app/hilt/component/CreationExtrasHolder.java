/*
 * Mutable box for view model creation extras, filled in by ViewModelFactory.create.
 */
package app.hilt.component;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasHolder {
    public CreationExtras extras;
}
