/*
 * Lists junk result entries and shows only each FileItem's name in an item_junk_result row; rows
 * get no click handling.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.FileItem
import com.utils.antivirustoolkit.R

class JunkResultAdapter(val items: ArrayList<FileItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutRes = R.layout.item_junk_result

    /**
     * The adapter reads the caller's list directly, so later changes appear only after a
     * RecyclerView notify call.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return NameViewHolder(v)
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        val h = vh as NameViewHolder
        val item = items[position]

        with(h) {
            nameView.text = item.name
        }
    }
}
