/*
 * Holds the SectionBaseBinding row of the C layout and the RecommendationView, stored as a
 * RecommendationCallback, that receives its clicks.
 */
package app.recommend

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionBaseBinding
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

class RecommendationViewHolderC(val binding: SectionBaseBinding, callback: RecommendationView)
    : RecyclerView.ViewHolder(binding.root) {
    val callback: RecommendationCallback = callback

    companion object {
        const val viewType = 0
    }
}
