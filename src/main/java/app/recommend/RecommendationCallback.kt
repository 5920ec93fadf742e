package app.recommend

import androidx.recyclerview.widget.RecyclerView
import app.scan.ScanType2

/**
 * Receives the clicks on recommendation rows. RecommendationAdapter calls onIssueClick for base
 * rows, onSuggestionClick for B rows and onSectionClick for A and C rows.
 */
interface RecommendationCallback {
    fun onIssueClick(section: ScanType2, holder: RecyclerView.ViewHolder)

    fun onSectionClick(section: ScanType2, holder: RecyclerView.ViewHolder)

    fun onSuggestionClick(section: ScanType2, holder: RecyclerView.ViewHolder)
}
