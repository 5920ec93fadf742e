/*
 * Reruns the splash flow each time the view reaches RESUMED, cancelling it whenever the lifecycle
 * drops below that state.
 */
package app.splash.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.utils.antivirustoolkit.ui.splash.SplashFragment

class SplashLifecycleCoroutine(private val fragment: SplashFragment) {

    suspend fun run() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SplashFlowCoroutine(fragment).run(this)
        }
    }
}
