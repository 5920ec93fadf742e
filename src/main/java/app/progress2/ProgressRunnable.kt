/*
 * Runs the progress screen's status step in two parts chosen by mode. Mode 0 fades the status view
 * upward, then schedules mode 1, which refreshes the text and animations unless the fragment is
 * paused.
 */
package app.progress2

import com.utils.antivirustoolkit.ui.progress.ProgressFragment

class ProgressRunnable(val fragment: ProgressFragment, val mode: Int) : Runnable
{
    override fun run()
    {
        if (mode == 0)
        {
            fragment.binding.statusView.apply {
                // Resets opacity and offset so the fade always starts fully visible in place.
                alpha = 1f
                translationY = 0f
                animate()
                    .translationY(-100f)
                    .alpha(0f)
                    .setDuration(200L)
                    .setStartDelay(100L)
                    .withEndAction(ProgressRunnable(this@ProgressRunnable.fragment,1))
                    .start()
            }
        }
        else if (!fragment.isPaused)
        {
            fragment.run {
                updateStepText()
                animateContent()
                startProgressAnimation()
            }
        }
    }
}
