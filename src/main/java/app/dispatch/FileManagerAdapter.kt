/*
 * Shows file items in a list with tap and long-press selection, and flattens a path into every
 * file beneath it. Selection lives in selectedItems. Binding reads it to draw each row's checked
 * state, and clearSelection empties it and reports the new count to listener. Row icons load
 * through Glide: an APK's own icon where one can be read, a special URI for restricted paths,
 * otherwise the file path. collectFiles walks three kinds of storage (restricted paths,
 * document-file URIs and plain files) and appends only non-directory paths.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Callback1
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.utils.antivirustoolkit.R
import app.fileops.BaseFileManagerActivity
import app.fileops.MultiActionFunction
import app.model.FileItem
import app.cloud.formatDateTime
import app.cloud.formatFileSize
import java.io.File
import storage.DocumentFileKt

@SuppressLint("NotifyDataSetChanged")
class FileManagerAdapter(val activity: BaseFileManagerActivity, val items: ArrayList<FileItem>, @JvmField val selectionListener: Callback1) : RecyclerView.Adapter<FileItemViewHolder>()
{
    /**
     * Receives the selection count after the selection changes.
     */
    @JvmField
    var listener: SelectionCallback? = null
    val itemLayout = R.layout.item_file_manager_file

    /**
     * Rows count as selected by contains(), so item equality decides which rows show as checked.
     */
    @JvmField
    val selectedItems = arrayListOf<FileItem>()

    /**
     * Depth-first walk: directories are descended into and never added themselves, and every other
     * path is appended. For /a holding b.txt, .x and sub/c.txt with hidden files off, list gets
     * /a/b.txt and /a/sub/c.txt. Hidden entries are filtered before recursion, so hidden folders
     * are not entered.
     */
    fun collectFiles(path: String, list: ArrayList<String>)
    {
        if (DocumentFileKt.isDirectory(activity, path))
        {
            // The hidden-files setting is read again on each call, including each recursive one.
            val shouldShowHidden = com.bumptech.glide.c.j(activity).shouldShowHidden
            if (DocumentFileKt.isRestrictedPath(activity, path))
            {
                // Restricted children are not walked here; they are handed to a
                // MultiActionFunction that holds this adapter and the output list.
                DocumentFileKt.listRestrictedChildren(activity, path, shouldShowHidden, false, MultiActionFunction(1, this, list))
            }
            else if (DocumentFileKt.isDocumentFilePath(activity, path))
            {
                val documentFile = DocumentFileKt.getDocumentFile(activity, path)
                val files = ArrayList<DocumentFile>()
                if (documentFile != null)
                {
                    val childFiles = documentFile.listFiles()
                    if (childFiles != null)
                    {
                        for (file in childFiles)
                        {
                            if (shouldShowHidden || !file.name!!.startsWith(".", false))
                                files.add(file)
                        }
                        for (it in files)
                            // Recursion goes on the child's URI string, so results from this
                            // branch are URI strings, not file system paths.
                            collectFiles(it.uri.toString(), list)
                    }
                }
            }
            else
            {
                val childFiles = File(path).listFiles()
                // listFiles() returns null when the path cannot be listed, and then nothing is
                // added for it.
                if (childFiles != null)
                {
                    val files = ArrayList<File>()
                    for (file in childFiles)
                    {
                        if (shouldShowHidden || !file.name.startsWith('.'))
                            files.add(file)
                    }
                    for (it in files)
                        collectFiles(it.absolutePath, list)
                }
            }
        }
        else
            list.add(path)
    }

    fun clearSelection()
    {
        selectedItems.clear()
        // Every row is rebound, so all visible check marks reset at once.
        notifyDataSetChanged()
        val selectionCallback = listener
        if (selectionCallback != null)
        {
            // The callback runs after clearing, so it always receives 0.
            val size = selectedItems.size
            selectionCallback.updateSelectionState(size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileItemViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        return FileItemViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FileItemViewHolder, position: Int)
    {
        val lastModifiedView = holder.lastModifiedView
        val background = holder.fileItemView
        val item = items[position]
        holder.nameView.text = item.name

        holder.sizeView.text = item.size.formatFileSize()

        val isChecked = selectedItems.contains(item)

        val checkedMarkView = holder.checkedMarkView
        checkedMarkView.visibility = if (isChecked) View.VISIBLE else View.GONE

        val uncheckedMarkView = holder.uncheckedMarkView
        uncheckedMarkView.visibility = if (isChecked) View.GONE else View.VISIBLE

        // Patterns passed to formatDateTime for the date and time parts of the last-modified text.
        val dateFormat = "dd.MM.yyyy"
        val timeFormat = "HH:mm"

        val dateTimeString = item.lastModified.formatDateTime(lastModifiedView.context, dateFormat, timeFormat)

        lastModifiedView.text = dateTimeString

        background.setBackgroundResource(
            if (isChecked) R.drawable.bg_corner_12_white_stroked
            else R.drawable.bg_corner_12_white
        )

        // The last argument tells apart taps on the row (0), the checked mark (1) and the
        // unchecked mark (2). The position is the one captured at bind time.
        background.setOnClickListener(SelectionClickListener(this, item, position, 0))

        checkedMarkView.setOnClickListener(SelectionClickListener(this, item, position, 1))
        uncheckedMarkView.setOnClickListener(SelectionClickListener(this, item, position, 2))

        background.setOnLongClickListener(SelectionLongClickListener(this, item, position))

        // The item's signature key becomes part of Glide's cache key, so a changed key forces a
        // fresh load instead of a stale cached icon.
        val imageRequest = RequestOptions().signature(item.signatureKey()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        val requestOptions = imageRequest.transform(MultiTransformation(CenterCrop(), RoundedCorners(10)))

        val itemPath = item.path
        // For an .apk file, matched case-insensitively, the icon is read from the archive itself.
        // Both source dirs are pointed at the file so loadIcon can find its resources. If the
        // archive cannot be parsed, the path is loaded instead.
        val itemIsApk = itemPath.endsWith(".apk", true)
        var apk: Any? = if (!itemIsApk) itemPath
        else {
            val pkgInfo = activity.packageManager.getPackageArchiveInfo(itemPath, PackageManager.GET_ACTIVITIES)
            val appInfo = pkgInfo?.applicationInfo
            appInfo?.sourceDir = itemPath
            appInfo?.publicSourceDir = itemPath
            appInfo?.loadIcon(activity.packageManager) ?: itemPath
        }
        // A restricted path always loads from its restricted URI, even over an APK icon.
        apk = if (!DocumentFileKt.isRestrictedPath(activity, itemPath)) apk
        else {
            DocumentFileKt.getRestrictedUri(activity, itemPath)
        }
        // Glide refuses to start a load for a destroyed activity, so a late bind skips the icon.
        if (!activity.isDestroyed) {
            val requestBuilder = Glide.with(activity)
                .load(apk ?: itemPath) // fall back to the file path
            val transition = DrawableTransitionOptions()
            // Fades the icon in over 19 ms; with cross-fade off, the previous drawable is not
            // faded out at the same time.
            transition.transition(DrawableCrossFadeFactory.Builder(19).setCrossFadeEnabled(false).build())
            requestBuilder
                .transition(transition)
                .apply(requestOptions)
                .into(holder.iconView)
        }
    }

    override fun getItemCount(): Int
    {
        return items.count()
    }

}
