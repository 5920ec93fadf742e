package app.storage2

/**
 * One part of a [com.utils.antivirustoolkit.ui.info_memory.SegmentedProgressBar]: drawn from
 * startColor to endColor over `fraction` of the bar's width (0.25f is a quarter).
 */
data class ProgressSegment(val startColor: Int, val endColor: Int, val fraction: Float)
