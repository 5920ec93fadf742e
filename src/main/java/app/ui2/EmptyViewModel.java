/*
 * ViewModel subclass with no fields or methods of its own.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
  public EmptyViewModel() {}
}
