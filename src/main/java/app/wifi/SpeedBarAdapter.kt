/*
 * Shows (label, gigabytes) pairs as rows whose title view grows wider with the item's share of the
 * largest value in the list. Rows are inflated from item_bar through TextPairBaseBinding and
 * wrapped in WifiItemViewHolder. onBindViewHolder casts to that holder, so onCreateViewHolder must
 * keep returning it.
 */
package app.wifi

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextPairBaseBinding
import com.utils.antivirustoolkit.R
import java.text.DecimalFormat

class SpeedBarAdapter(
    val items: ArrayList<Pair<String, Float>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as WifiItemViewHolder).binding
        val item = this.items[position]
        val data = item.second
        // The maximum is recomputed over the whole list on every bind, so each width is relative
        // to the current largest item.
        val maxData = items.maxOf { it.second }

        binding.valueView.text = item.first
        // The "#.#" pattern keeps at most one decimal, so 2.46 shows as "2.5 GB" and 3.0 shows as
        // "3 GB".
        binding.titleView.text = "${DecimalFormat("#.#").format(item.second)} GB"


        val params = binding.titleView.layoutParams
        val scale = Resources.getSystem().displayMetrics.density

        val basePx = (40 * scale).toInt()          // initial offset
        val maxPx  = (60 * scale).toInt() // width added at the largest value

        // With density 2, the base is 80 px and the maximum is 120 px. An item of 5 in a list
        // whose largest value is 10 gets 120 * 0.5 + 80 = 140 px, and the largest item gets 200
        // px.
        params.width = (maxPx * (data / maxData) + basePx).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TextPairBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_bar,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return WifiItemViewHolder(binding)
    }
}
