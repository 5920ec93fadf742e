/*
 * Lists junk files with an icon, a name, a size and a checked or unchecked mark, and keeps the
 * selection in the adapter's selected list. For APK files the icon is read from the archive
 * itself. Each row's click goes to SelectionClickListener with this adapter, the file and its
 * position.
 */
package app.dispatch

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cloud.formatFileSize
import app.model.FileItem
import app.storage.getDocumentFile
import app.storage.isDocumentPath
import com.utils.antivirustoolkit.R

class JunkFileAdapter(
    val activity: FragmentActivity,
    val files: ArrayList<FileItem>,
    appLambda: androidx.room.g
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutRes = R.layout.item_junk_file
    /**
     * Bind only reads this list, with contains, so FileItem equality decides whether a row shows
     * as marked.
     */
    val selected = arrayListOf<FileItem>()

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return IconJunkItemViewHolder(itemView)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {
        h as IconJunkItemViewHolder

        val currentFile = files[p]

        // Set icons
        val name = currentFile.name
        // A recycled row drops the icon of the file it showed before.
        h.iconView.setImageDrawable(null)
        try {
            // The name test is loose, e.g. "app.apk.old" passes, but only a path ending in .apk is
            // parsed as an archive; any other path gives a null appInfo.
            if (name.contains(".apk")) {
                val icon = currentFile.path.let { s ->
                    var ob: Any = s
                    val appInfo =
                        if (s.endsWith(".apk", ignoreCase = true)) {
                            val packageManager = activity.packageManager
                            val packageInfo = packageManager.getPackageArchiveInfo(
                                s,
                                PackageManager.GET_ACTIVITIES
                            )
                            if (packageInfo != null) {
                                val appInfo = packageInfo.applicationInfo
                                // Points the archive's source dirs at the file so loadIcon can
                                // read the icon from it.
                                appInfo?.sourceDir = s
                                appInfo?.publicSourceDir = s
                                appInfo?.loadIcon(packageManager)
                            } else {
                                null
                            }
                        } else null
                    if (appInfo != null) ob = appInfo
                    // A document path replaces any archive icon with a DocumentFile, or with the
                    // path itself when none comes back.
                    if (activity.isDocumentPath(s))
                        ob = activity.getDocumentFile(s) ?: s
                    ob
                }
                // A path or document file (no archive icon) keeps the row's default icon.
                if (icon is Drawable) h.iconView.setImageDrawable(icon)
            }
        } catch (e: Exception) {
            // A failure only skips the icon; the name, size and mark below are still bound.
            e.printStackTrace()
        }

        // Set data
        h.nameView.text = name
        h.sizeView.text = currentFile.size.formatFileSize()

        // Define mark state
        val isMarked = currentFile in selected
        // The two marks are always opposite, so exactly one is visible.
        h.checkedMarkView.visibility = if (isMarked) View.VISIBLE else View.GONE
        h.uncheckedMarkView.visibility = if (isMarked) View.GONE else View.VISIBLE

        // Attach item listeners
        h.junkItemView.setOnClickListener(
            SelectionClickListener(this, currentFile, p, 3)
        )
    }
}
