package app.ui2;

import androidx.lifecycle.ViewModel;

/**
 * Plain public flags with no change notification; both start false.
 */
public final class StateViewModel extends ViewModel {
  public boolean ready;
  public boolean loading;
}
