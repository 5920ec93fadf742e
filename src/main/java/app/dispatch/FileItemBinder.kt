/*
 * Fills one file-picker row: always the name, then for a folder the folder icon and a pluralised
 * item count, and for a file its formatted size plus an icon loaded with Glide. FilePickerAdapter
 * builds a new binder on every bind, and the binder reads the adapter's shared drawables,
 * extension map, corner radius and document-provider flag. For a file, the first icon source is an
 * APK's embedded icon or the plain path. A document path then overrides it with a document file,
 * and a provider path is rewritten to a URI string. The extension icon appears only through
 * Glide's error option when a load fails.
 */
package app.dispatch

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cloud.formatFileSize
import app.log.getPrefs
import app.model.FileItem
import app.storage.getDocumentFile
import app.storage.isDocumentPath
import app.storage.isDocumentProviderPath
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.utils.antivirustoolkit.R
import java.util.Locale

class FileItemBinder(
    val adapter: FilePickerAdapter,
    val item: FileItem
) : (View, Int) -> Unit {

    /**
     * Every view is found by id on the row passed in, so the same binder works on any recycled row
     * inflated from the list item layout.
     */
    override fun invoke(view: View, position: Int) {
        val activity = adapter.activity

        val nameTextView = view.findViewById<TextView>(R.id.list_item_name)
        val name = item.name
        nameTextView.text = name

        if (item.isDir) {
            val imageView = view.findViewById<ImageView>(R.id.list_item_icon)
            imageView.setImageDrawable(adapter.folderDrawable)

            val itemCount = item.itemCount
            val detailsTextView = view.findViewById<TextView>(R.id.list_item_details)
            // The count picks the plural form and also fills the format argument; in English, 1
            // gives the singular string and 3 gives the plural with 3 filled in.
            detailsTextView.text =
                activity.resources.getQuantityString(R.plurals.items, itemCount, itemCount)
        } else {
            val size = item.size
            val detailsTextView = view.findViewById<TextView>(R.id.list_item_details)
            detailsTextView.text = size.formatFileSize()

            val path = item.path
            val iconMap = adapter.iconMap
            // Takes the text after the last dot, e.g. "photo.JPG" gives "jpg"; a name with no dot
            // has lastIndexOf -1, so the whole name is used, e.g. "README" becomes "readme" and
            // finds no entry.
            val extension = name.substring(name.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
            // Map keys are lowercase, which is why the extension is lowercased first; an unknown
            // extension uses the generic file drawable.
            val fileIcon = iconMap[extension] ?: adapter.fileDrawable

            // Keying the cache on item.signature() means a changed signature loads again instead
            // of reusing the stored result; RESOURCE caches the transformed image.
            val options = RequestOptions()
                .signature(item.signature())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .error(fileIcon)

            // Информация о приложении APK (опционально)
            var packageInfo: PackageInfo? = null
            if (name.endsWith(".apk", ignoreCase = true)) {
                val packageManager = view.context.packageManager
                // The archive is parsed on the bind path; a null result means the plain path stays
                // the icon source.
                packageInfo = packageManager.getPackageArchiveInfo(
                    path,
                    PackageManager.GET_ACTIVITIES
                )
            }

            if (packageInfo != null) {
                val appInfo = packageInfo.applicationInfo
                // An archive's ApplicationInfo has no install location, so both source dirs point
                // at the file before loadIcon reads the icon from it.
                appInfo?.sourceDir = path
                appInfo?.publicSourceDir = path
            }

            // Процесс загрузки изображений или обычного файла
            val iconPath: Any? = if (packageInfo != null) {
                packageInfo.applicationInfo?.loadIcon(view.context.packageManager)
            } else {
                path
            }

            // Загрузка
            if (!activity.isDestroyed && !activity.isFinishing) {
                // Runs only while the activity is neither finishing nor destroyed; the
                // document-path test comes first, so it wins even over an APK icon.
                when {
                    activity.isDocumentPath(path) ->
                        activity.getDocumentFile(path)

                    adapter.useDocumentProvider && iconPath is String &&
                            activity.isDocumentProviderPath(iconPath) -> {

                        val authority = activity.getPrefs().authority
                        val volumeId = activity.getPrefs().volumeId
                        // With rootPath "/storage/X" and iconPath "/storage/X/Music/a.mp3",
                        // filePath is "/Music/a.mp3" and the result ends in "%3A%2FMusic%2Fa.mp3",
                        // using the URL escapes for ':' and '/'.
                        val filePath = iconPath.substring(activity.getPrefs().rootPath.length)

                        "$authority/document/$volumeId%3A${filePath.replace("/", "%2F")}"
                    }

                    else -> iconPath
                }.let { displayPath ->
                    val isGif = displayPath.toString().endsWith(".gif", ignoreCase = true)

                    // A GIF loads as a still bitmap, with no cross-fade and no rounded corners.
                    if (isGif) {
                        Glide.with(activity.applicationContext)
                            .asBitmap()
                            .load(displayPath)
                            .apply(options)
                            .into(view.findViewById<ImageView>(R.id.list_item_icon))
                    } else {
                        // Other sources fade in with cross-fading of the old drawable turned off,
                        // and are centre-cropped with corners of adapter.cornerRadius pixels.
                        Glide.with(activity.applicationContext)
                            .load(displayPath)
                            .transition(DrawableTransitionOptions().transition(DrawableCrossFadeFactory.Builder(19).setCrossFadeEnabled(false).build()))
                            .apply(options)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(adapter.cornerRadius)
                            )
                            .into(view.findViewById<ImageView>(R.id.list_item_icon))
                    }
                }
            }
        }
    }
}
