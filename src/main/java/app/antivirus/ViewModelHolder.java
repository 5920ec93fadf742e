/*
 * An empty ViewModel with no fields or methods of its own.
 */
package app.antivirus;

import androidx.lifecycle.ViewModel;

public final class ViewModelHolder extends ViewModel {
}
