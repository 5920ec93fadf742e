package app.infodevice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleDataBinding
import com.utils.antivirustoolkit.R

/**
 * Rows of an info screen: each pair is a title and its value, shown through item_info. The list
 * is read at bind time, so owners change it in place and call notifyDataSetChanged.
 */
class InfoAdapter(
    val items: List<Pair<*, *>>
) : RecyclerView.Adapter<InfoAdapter.InfoViewHolder>() {

    class InfoViewHolder(val binding: TitleDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = this.items[position]
        holder.binding.titleView.text = item.first.toString()
        holder.binding.dataView.text = item.second.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val binding = DataBindingUtil.inflate<TitleDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_info,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return InfoViewHolder(binding)
    }
}
