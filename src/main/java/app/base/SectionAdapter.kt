/*
 * Shows a list of file sections, each bound from a pair of a FileSection and its count.
 * onCreateViewHolder inflates the section row and wraps it in a SectionViewHolder that carries the
 * host callback. onBindViewHolder then casts the holder back, fills the title from the count and
 * attaches a ClickHandler that gets both the holder and the pair.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.FileSection
import app.ui.binding.CountItemBaseBinding
import app.background.ClickHandler
import com.utils.antivirustoolkit.R

/**
 * Every element of items must be a Pair<FileSection, Int>; any other element throws
 * ClassCastException on bind.
 */
class SectionAdapter(
    val items: List<Any>,
    val callback: FileManagerHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder creates only SectionViewHolder instances.
        viewHolder as SectionViewHolder
        items[i].apply {
            this as Pair<FileSection, Int>
            viewHolder.binding.run {
                setCountState(first)
                // The Int count is turned into text first, so a count of 3 reaches the format
                // string as "3".
                titleView.text = viewHolder.context.getString(
                    R.string.file_manager_content_count, second.toString())
                root.setOnClickListener(ClickHandler(11, viewHolder, this@apply))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionViewHolder(
            parent.context,
            DataBindingUtil.inflate<CountItemBaseBinding>(
                LayoutInflater.from(parent.context), R.layout.item_file_manager_section, parent, false,
                DataBindingUtil.getDefaultComponent()),
            callback)
    }

}
