/*
 * Pattern-lock listener whose four callbacks all do nothing, so attaching it ignores start,
 * progress, completion and clearing.
 */
package app.input;

import java.util.List;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;

public final class PatternListener implements PatternLockViewListener {
    @Override
    public void onStarted() {

    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {

    }

    /**
     * The finished pattern arrives here and is dropped.
     */
    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {

    }

    @Override
    public void onCleared() {

    }
}
