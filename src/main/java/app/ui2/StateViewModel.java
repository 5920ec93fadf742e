package app.ui2;

import androidx.lifecycle.ViewModel;

/**
 * Plain public flags with no change notification; all start false. isLanguageDialogShown keeps the
 * intro's language sheet to one showing (SwitchClickListener kind 25).
 */
public final class StateViewModel extends ViewModel {
  public boolean ready;
  public boolean loading;
  public boolean isLanguageDialogShown;
}
