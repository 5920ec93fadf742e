/*
 * Shows a list of ScanType2 items in a RecyclerView. Every row uses one of four layouts, and the
 * section's CalibrationLevel picks that layout for the whole list. getItemViewType turns the level
 * into a type code, and onCreateViewHolder inflates the matching binding and holder.
 * onBindViewHolder then checks the holder's class to fill the row and send its click to a
 * different RecommendationView method. The only state kept between binds is the badge number per
 * position used by the A layout.
 */
package app.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.CalibrationLevel
import app.scan.ScanType2
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView

class RecommendationAdapter(
    val sectionType: CalibrationLevel,
    dataSet: ArrayList<ScanType2>,
    val callback: RecommendationView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's ArrayList is exposed here as a read-only List of the same object, so
     * changes the owner makes to that ArrayList show up in this adapter.
     */
    val dataSet: List<ScanType2> = dataSet

    // Badge number per position, kept stable across rebinds
    private val positionNumbers = mutableMapOf<Int, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws NullPointerException when no callback was given; the non-null value is handed to
        // every holder for its click handler.
        val itemCallback = callback!!
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CONTENT_TYPE_A -> RecommendationViewHolderA(
                DataBindingUtil.inflate(inflater, R.layout.item_recommendation_a, parent, false),
                itemCallback
            )
            CONTENT_TYPE_B -> RecommendationViewHolderB(
                DataBindingUtil.inflate(inflater, R.layout.item_recommendation_b, parent, false),
                itemCallback
            )
            CONTENT_TYPE_C -> RecommendationViewHolderC(
                DataBindingUtil.inflate(inflater, R.layout.item_recommendation_c, parent, false),
                itemCallback
            )
            else -> RecommendationViewHolderBase(
                DataBindingUtil.inflate(inflater, R.layout.item_recommendation_base, parent, false),
                itemCallback
            )
        }
    }

    /**
     * Only sectionType is read, so every position gets the same type; for example a level with
     * ordinal 2 gives CONTENT_TYPE_B for all rows. Ordinals above 3 throw, so the enum order must
     * line up with these four branches.
     */
    override fun getItemViewType(position: Int): Int {
        return when (sectionType.ordinal) {
            0 -> CONTENT_TYPE_BASE
            1 -> CONTENT_TYPE_A
            2 -> CONTENT_TYPE_B
            3 -> CONTENT_TYPE_C
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    companion object {
        const val CONTENT_TYPE_A = 1
        const val CONTENT_TYPE_B = 2

        const val CONTENT_TYPE_C = 3

        const val CONTENT_TYPE_BASE = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val invisibleCount = (1..3).random()



        val issue = dataSet[position]

        if (holder is RecommendationViewHolderBase) {
            holder.binding.apply {
                subtitleView.visibility = View.GONE
                setIssues(issue)
                root.setOnClickListener {
                    // The base row reports to onIssueClick, the A and C rows to onSectionClick and
                    // the B row to onSuggestionClick, each passing the item and its holder.
                    holder.callback.onIssueClick(issue, holder)
                }
            }
        } else if (holder is RecommendationViewHolderA) {
            holder.binding.apply {
                // A value from 1 to 3 is drawn on every bind, but getOrPut stores it only on a
                // position's first bind and returns the stored value after that. If position 4
                // first draws 2, it keeps showing 2 even when a later draw gives 3.
                val count = positionNumbers.getOrPut(position) { invisibleCount }
                valueView.visibility = View.VISIBLE
                valueView.text = count.toString()
                setItem(issue)
                root.setOnClickListener {
                    holder.callback.onSectionClick(issue, holder)
                }
            }
        } else if (holder is RecommendationViewHolderB) {
            holder.binding.apply {
                countView.visibility = View.GONE
                setIssue(issue)
                root.setOnClickListener {
                    holder.callback.onSuggestionClick(issue, holder)
                }
            }
        } else if (holder is RecommendationViewHolderC) {
            holder.binding.apply {
                sectionCount.visibility = View.GONE
                setState(issue)
                root.setOnClickListener {
                    holder.callback.onSectionClick(issue, holder)
                }
            }
        }
    }
}
