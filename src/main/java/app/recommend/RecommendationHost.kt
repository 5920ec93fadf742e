package app.recommend

import app.scan.ScanType2

/**
 * The view that lists the recommended sections. recordSectionShown is called when a section is
 * opened from the list.
 */
interface RecommendationHost {
    fun recordSectionShown(section: ScanType2)
}
