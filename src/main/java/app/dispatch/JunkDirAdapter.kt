/*
 * Shows one summary row per junk category in itemsByType, each with a label, a size and a click
 * handler that receives the category's files. The size is the sum of the items' sizes, plus a
 * precomputed total from sizes when the category's list is empty. demoMode replaces the size with
 * a fixed label.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickListener
import app.cloud.formatFileSize
import app.files.JunkType
import app.fragment.JunkActionHandler
import app.model.FileItem
import com.utils.antivirustoolkit.R

class JunkDirAdapter(
    val itemsByType: HashMap<JunkType, List<FileItem>>,
    val demoMode: Boolean,
    val sizes: Triple<Long, Long, Long>?,
    @JvmField val listener: JunkActionHandler?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutRes = R.layout.item_junk_dir

    /**
     * Rows follow the HashMap's key iteration order; bind rebuilds the same key list, so both
     * agree only while the map stays unchanged.
     */
    override fun getItemCount(): Int = itemsByType.keys.toList().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return JunkItemViewHolder(itemView)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {
        h as JunkItemViewHolder

        // Get current type
        val currentType = itemsByType.keys.toList()[p]

        // Fetch current items
        val currentItems = itemsByType.getOrDefault(currentType, arrayListOf())

        // Calculate total size
        val totalSize = currentItems.sumOf { it.size }

        // Without items the size comes from the precomputed totals
        val offset = if (currentItems.isEmpty()) {
            // sizes holds the APK, TEMP and USAGE_FILES totals as first, second and third; e.g. an
            // empty TEMP list with sizes (100, 250, 0) shows 250. LOGS, EMPTY_DIRS, a null triple
            // or a null entry give 0.
            when (currentType) {
                JunkType.TEMP -> sizes?.second
                JunkType.USAGE_FILES -> sizes?.third
                JunkType.APK -> sizes?.first
                else -> null
            } ?: 0L
        } else 0L

        // Bind view data
        with(h) {
            nameView.text = when (currentType) {
                JunkType.TEMP -> "Temp"
                JunkType.LOGS -> "Logs"
                JunkType.APK -> "APK"
                JunkType.USAGE_FILES -> "Usage"
                JunkType.EMPTY_DIRS -> "Empty folders"
                else -> ""
            }

            sizeView.text = if (demoMode) "Demo" else (totalSize + offset).formatFileSize()

            if (currentItems.isEmpty()) {
                // Clearing matters on recycled rows, which may still hold a handler for another
                // category's files; an empty category can't be opened.
                junkItemView.setOnClickListener(null)
                return@with
            }

            junkItemView.setOnClickListener(
                ClickListener(
                    currentItems,
                    this@JunkDirAdapter,
                    2,
                    currentType
                )
            )
        }
    }
}
