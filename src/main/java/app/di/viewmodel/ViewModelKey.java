package app.di.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Marker for dynamic ViewModel lookup via CreationExtras.
 */
public final class ViewModelKey implements CreationExtras.Key {
}
