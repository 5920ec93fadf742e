/*
 * Shows a shuffled list of recommended sections inside one of four layouts chosen by
 * CalibrationLevel, and decides which sections to show from a time stored in preferences for each
 * section. setupSection inflates the layout and collects the ScanType2 entries that qualify into
 * pendingItems. It then hands them to a RecommendationAdapter, with this view as both its host and
 * its callback. Every click the adapter reports back goes through recordSectionShown, which pushes
 * that section's stored time one to three days ahead and tells the listener, so later setupSection
 * calls leave the section out until then.
 */
package com.utils.antivirustoolkit.ui.recommendation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import prefs.AppUtils
import com.utils.antivirustoolkit.R
import app.recommend.RecommendationAdapter
import app.recommend.RecommendationCallback
import app.recommend.RecommendationHost
import app.recommend.RecommendationListener
import app.model.CalibrationLevel
import app.scan.ScanType2

class RecommendationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), RecommendationHost, RecommendationCallback {

    private var adapter: RecommendationAdapter? = null
    var listener: RecommendationListener? = null
    private var recyclerView: RecyclerView? = null
    /**
     * One day is 86,400,000 ms, so the three-day bound is 259,200,000 ms.
     */
    private val dayMillis = 24 * 60 * 60 * 1000L
    private val threeDaysMillis = 3 * dayMillis

    private val pendingItems = ArrayList<ScanType2>()

    /**
     * Must run before the list exists: the layout is inflated into this view first, so the
     * findViewById below can find the RecyclerView inside it.
     */
    fun setupSection(
        typeValue: CalibrationLevel,
        excludedModel: ScanType2?,
        listener: RecommendationListener?
    ) {
        this.listener = listener
        when (typeValue) {
            CalibrationLevel.BASE -> {
                inflate(context, R.layout.view_recomendation_base, this)
            }
            CalibrationLevel.A -> {
                inflate(context, R.layout.view_recomendation_a, this)
            }
            CalibrationLevel.B -> {
                inflate(context, R.layout.view_recomendation_b, this)
            }
            CalibrationLevel.C -> inflate(context, R.layout.view_recomendation_c, this)
        }

        // JUNK, ABOUT and the excluded section are never offered. The preference key is built from
        // the lowercased entry name, in the same form recordSectionShown writes.
        for (key in ScanType2.entries) {
            if (key != ScanType2.JUNK && key != ScanType2.ABOUT) {
                if (key != excludedModel) {
                    val keyString = "recommendation_${key.name.lowercase()}_time"
                    // A section is pending once the current time passes the value stored for its
                    // key (0 when absent, so an unseen section always qualifies). At BASE level
                    // every eligible section is listed regardless of time.
                    if (System.currentTimeMillis() > AppUtils.getLongPref(
                            context,
                            keyString
                        ) || typeValue == CalibrationLevel.BASE
                    ) {
                        pendingItems.add(key)
                    }
                }
            }
        }
        // The order changes on every setup.
        pendingItems.shuffle()
        // onEmpty is reported, but the adapter is still built and attached with the empty list.
        if (pendingItems.isEmpty()) {
            this.listener?.onEmpty()
        }
        adapter = RecommendationAdapter(typeValue, pendingItems, this)
        recyclerView = findViewById(R.id.recommendationRecyclerView)

        // Only level C gets row dividers; they use bg_divider when that drawable loads and the
        // decoration's default drawable otherwise.
        if (typeValue == CalibrationLevel.C) {
            recyclerView?.let {
                DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL).apply {
                    ContextCompat.getDrawable(it.context, R.drawable.bg_divider)
                        ?.let { it1 -> setDrawable(it1) }
                }.run {
                    it.addItemDecoration(this)
                }
            }

        }

        recyclerView?.adapter = adapter
        val left = pendingItems.size
        val visible = adapter?.dataSet?.size ?: 0
    }

    override fun recordSectionShown(section: ScanType2) {
        val key = "recommendation_${section.name.lowercase()}_time"
        val currentTime = System.currentTimeMillis()
        // Hide the section again for a random time between one and three days
        val threeDaysAdd = (dayMillis..threeDaysMillis).random()
        AppUtils.setLongPref(context, key, currentTime + threeDaysAdd)
        listener?.onSectionOpened(section)
    }

    /**
     * All three click kinds end the same way, and the holder is not used.
     */
    override fun onIssueClick(section: ScanType2, holder: RecyclerView.ViewHolder) = recordSectionShown(section)

    override fun onSectionClick(section: ScanType2, holder: RecyclerView.ViewHolder) = recordSectionShown(section)

    override fun onSuggestionClick(section: ScanType2, holder: RecyclerView.ViewHolder) = recordSectionShown(section)
}
