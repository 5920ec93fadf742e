/*
 * Runnable whose kind picks one action on the progress fragment: 0 clears and 2 sets its
 * scanStarted flag, 1 starts the status-text fade, and any other kind advances to the next step.
 */
package antivirus.progress

import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment

class FragmentTask(private val fragment: AntivirusProgressFragment, private val kind: Int) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                fragment.scanStarted = false
                System.currentTimeMillis()
            }
            1 -> {
                // Fades the step text out upwards, then shows the next step
                fragment.binding.tvStatus.let {
                    it.alpha = 1.0f
                    it.translationY = 0.0f
                    // The end action is a kind-3 task, which falls to the else branch, so the next
                    // step appears only after the fade ends.
                    it.animate().translationY(-100.0f).alpha(0.0f).setDuration(200L).setStartDelay(100L).withEndAction(FragmentTask(fragment, 3)).start()
                }
            }
            2 -> {
                fragment.scanStarted = true
            }
            else -> {
                if (!fragment.paused) {
                    fragment.showNextStep()
                    fragment.animateTextIn()
                }
            }
        }
    }
}
