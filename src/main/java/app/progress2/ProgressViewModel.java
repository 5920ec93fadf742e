/*
 * Two progress flags, both false at first, that survive fragment recreation along with the view
 * model.
 */
package app.progress2;

import androidx.lifecycle.ViewModel;

public final class ProgressViewModel extends ViewModel {
    public boolean isFinishedEarly;
    public boolean isFinished;
}
