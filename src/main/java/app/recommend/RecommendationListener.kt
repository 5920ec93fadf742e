package app.recommend

import app.scan.ScanType2

/**
 * Told by RecommendationView when no section is left to recommend and when a section is opened.
 * Callers may pass a lambda, which serves as onSectionOpened.
 */
fun interface RecommendationListener {
    fun onEmpty() {}

    fun onSectionOpened(section: ScanType2)
}
