/*
 * Function0 callback that leaves the antivirus progress screen. The destination is chosen by
 * variant: 0 goes to the result fragment, and any other value goes back to the antivirus fragment.
 * If finding the NavController or navigating throws, the exception is printed and the host
 * MainActivity, if still attached, is asked to navigate to the dashboard instead. Each call
 * returns Unit.
 */
package antivirus.progress;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationInvoker implements Function0<Unit> {
    /**
     * Selects the destination: 0 means antivirusResultFragment, and any other value means
     * antivirusFragment.
     */
    public final int variant;
    public final AntivirusProgressFragment fragment;

    public NavigationInvoker(AntivirusProgressFragment antivirusProgressFragment, int i) {
        this.variant = i;
        this.fragment = antivirusProgressFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                AntivirusProgressFragment antivirusProgressFragment = this.fragment;
                try {
                    FragmentKt.findNavController(antivirusProgressFragment).navigate(R.id.antivirusResultFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                    // getActivity() returns null when the fragment is detached, so the fallback is
                    // skipped then. The cast requires the host activity to be a MainActivity.
                    MainActivity mainActivity = (MainActivity) antivirusProgressFragment.getActivity();
                    if (mainActivity != null) {
                        mainActivity.navigateToDashboard();
                    }
                }
                return Unit.INSTANCE;
            default:
                AntivirusProgressFragment antivirusProgressFragment2 = this.fragment;
                try {
                    FragmentKt.findNavController(antivirusProgressFragment2).navigate(R.id.antivirusFragment);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Same fallback as in case 0: after a failed navigation to antivirusFragment,
                    // the dashboard is shown if the activity is still there.
                    MainActivity mainActivity2 = (MainActivity) antivirusProgressFragment2.getActivity();
                    if (mainActivity2 != null) {
                        mainActivity2.navigateToDashboard();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
