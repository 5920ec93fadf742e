package androidx.biometric;

import android.os.Bundle;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment;

/**
 * A scan error posted to the main thread (kind 5): the progress screen stops its timer and goes
 * back to the antivirus screen with the error, which shows the error dialog there.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int code;
    public final String message;
    public final int kind;

    public a_2(Object target, int code, String message, int kind) {
        this.target = target;
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                AntivirusProgressFragment fragment = (AntivirusProgressFragment) target;
                if (!fragment.isAdded() || fragment.getViewModel().scanFinished) return;
                fragment.getViewModel().scanFinished = true;
                if (fragment.getTimer() != null) fragment.getTimer().cancel();
                Bundle args = new Bundle();
                args.putString("error", message != null ? message : String.valueOf(code));
                NavHostFragment.findNavController(fragment).navigate(R.id.antivirusFragment, args,
                        new NavOptions.Builder().setPopUpTo(R.id.antivirusFragment, true).build());
                break;
            }
            default:
                break;
        }
    }
}
