/*
 * Holds two flags that record whether the antivirus scan has started and whether it has finished.
 */
package antivirus.progress;

import androidx.lifecycle.ViewModel;

public final class AntivirusProgressViewModel extends ViewModel {
    public boolean scanFinished;
    public boolean scanStarted;
}
