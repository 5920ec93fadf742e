/*
 * Supplies RecyclerView rows for third-party licenses, inflating one data-bound item_link layout
 * per entry. Each row gets a ClickListener built from the shared ActionFunction and that row's
 * license. The items list is public and mutable, so callers can replace its contents and then
 * notify the adapter.
 */
package app.about

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.licenses.ThirdPartyLicense
import app.ui.binding.LinkItemBaseBinding
import com.utils.antivirustoolkit.R

class LinksAdapter(val items: ArrayList<ThirdPartyLicense>, val listener: ActionFunction)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<LinkItemBaseBinding>(
            inflater,
            R.layout.item_link,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns a BindingViewHolder.
        holder as BindingViewHolder
        val dataModel = items[position]

        holder.binding.apply {
            iconView.setImageResource(R.drawable.ic_about_dev)
            dataView.setText(dataModel.libraryName)

            val content = dataModel.licenseContent
            val isUrl = content.startsWith("http://") || content.startsWith("https://")

            // Non-URL text longer than 50 characters is swapped for a fixed label. A 300-character
            // license body shows "View license", while a 20-character one is shown as is.
            titleView.setText(if (isUrl) content else if (content.length > 50) "View license" else content)
            // isUrl goes along with the row's data, matching the Boolean that ActionFunction's
            // type 0 branch reads as p2.
            root.setOnClickListener(ClickListener(listener, dataModel, isUrl))
        }
    }
}
