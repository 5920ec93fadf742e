/*
 * An empty ViewModel with nothing beyond the base class.
 */
package app.base;

import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {
}
