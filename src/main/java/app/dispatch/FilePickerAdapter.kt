/*
 * Backs a file-picker RecyclerView over a fixed list of FileItem rows, on top of
 * MultiSelectAdapter, and gives the fast scroller its popup text. The constructor works out
 * everything rows share: the document-provider flag, corner radius, date and time patterns, a
 * tinted folder drawable, a generic file drawable and a map from lowercase extension to drawable.
 * Each bind passes the row to a new FileItemBinder, which reads those fields, and then sets click
 * and long-click handlers. Recycling a row cancels its Glide request.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickHandler
import filepicker.ListCallback
import app.cloud.formatDateTime
import app.cloud.formatFileSize
import prefs.AppUtils
import app.log.applyFontSize
import app.log.getPrefs
import app.model.FileItem
import app.storage.usesDocumentProvider
import com.bumptech.glide.Glide
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.utils.antivirustoolkit.R
import java.util.Locale

class FilePickerAdapter(
    activity: Activity,
    val items: List<FileItem>,
    view: RecyclerView,
    listener: ListCallback
) : MultiSelectAdapter(activity, view, listener),
    RecyclerViewFastScroller.OnPopupTextUpdate {

    /**
     * Read once; FileItemBinder uses it to decide whether paths under the root are rewritten into
     * provider document URIs.
     */
    val useDocumentProvider: Boolean = activity.usesDocumentProvider()
    /**
     * The dimension is truncated to whole pixels for RoundedCorners.
     */
    val cornerRadius: Int = resources.getDimension(R.dimen.rounded_corner_radius_small).toInt()

    val dateFormat: String = activity.getPrefs().dateFormat

    /**
     * A saved use_24_hour_format preference wins; without one the device setting decides, giving
     * HH:mm (e.g. 14:05) or hh:mm a (e.g. 02:05 PM).
     */
    val timeFormat: String = activity.getPrefs().let { config ->
        if (config.prefs.getBoolean("use_24_hour_format", DateFormat.is24HourFormat(config.context))) "HH:mm" else "hh:mm a"
    }

    /**
     * Alpha 180 out of 255 dims the folder icon to about 70% opacity.
     */
    val folderDrawable: Drawable = AppUtils.getTintedDrawable(resources, R.drawable.ic_folder_vector, columnCount)
        .apply { alpha = 180 }

    val fileDrawable: Drawable = resources.getDrawable(R.drawable.ic_file_generic)

    /**
     * Filled once in init and then read by every row; keys are lowercase extensions without the
     * dot, matching how FileItemBinder builds its lookup key.
     */
    var iconMap: HashMap<String, Drawable> = hashMapOf()

    init {
        // Иконки файлов по расширению
        val context: Context = activity
        val drawables = HashMap<String, Drawable>()
        val icons = HashMap<String, Int>()
        icons["aep"] = R.drawable.ic_file_aep
        icons["ai"] = R.drawable.ic_file_ai
        icons["avi"] = R.drawable.ic_file_avi
        icons["css"] = R.drawable.ic_file_css
        icons["csv"] = R.drawable.ic_file_csv
        icons["dbf"] = R.drawable.ic_file_dbf
        icons["doc"] = R.drawable.ic_file_doc
        icons["docx"] = R.drawable.ic_file_doc
        icons["dwg"] = R.drawable.ic_file_dwg
        icons["exe"] = R.drawable.ic_file_exe
        icons["fla"] = R.drawable.ic_file_fla
        icons["flv"] = R.drawable.ic_file_flv
        icons["htm"] = R.drawable.ic_file_html
        icons["html"] = R.drawable.ic_file_html
        icons["ics"] = R.drawable.ic_file_ics
        icons["indd"] = R.drawable.ic_file_indd
        icons["iso"] = R.drawable.ic_file_iso
        icons["jpg"] = R.drawable.ic_file_jpg
        icons["jpeg"] = R.drawable.ic_file_jpg
        icons["js"] = R.drawable.ic_file_js
        icons["json"] = R.drawable.ic_file_json
        icons["m4a"] = R.drawable.ic_file_m4a
        icons["mp3"] = R.drawable.ic_file_mp3
        icons["mp4"] = R.drawable.ic_file_mp4
        icons["ogg"] = R.drawable.ic_file_ogg
        icons["pdf"] = R.drawable.ic_file_pdf
        icons["plproj"] = R.drawable.ic_file_plproj
        icons["prproj"] = R.drawable.ic_file_prproj
        icons["psd"] = R.drawable.ic_file_psd
        icons["rtf"] = R.drawable.ic_file_rtf
        icons["sesx"] = R.drawable.ic_file_sesx
        icons["sql"] = R.drawable.ic_file_sql
        icons["svg"] = R.drawable.ic_file_svg
        icons["txt"] = R.drawable.ic_file_txt
        icons["vcf"] = R.drawable.ic_file_vcf
        icons["wav"] = R.drawable.ic_file_wav
        icons["wmv"] = R.drawable.ic_file_wmv
        icons["xls"] = R.drawable.ic_file_xls
        icons["xml"] = R.drawable.ic_file_xml
        icons["zip"] = R.drawable.ic_file_zip
        // Each drawable is loaded here once, so binding a row is only a map lookup; doc/docx,
        // htm/html and jpg/jpeg map to the same resource.
        for ((key, value) in icons) {
            drawables[key] = context.resources.getDrawable(value)
        }
        iconMap = drawables
        activity.applyFontSize()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.item_filepicker_list, parent, false)
        return ListViewHolder(this, v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vi = holder as ListViewHolder
        val item = items[position]

        // Заполняем данные
        FileItemBinder(this, item).invoke(vi.itemView, vi.adapterPosition)

        // Настройка кликов
        vi.itemView.apply {
            // Listeners are set again on every bind so a recycled row acts on its new item; the
            // tag keeps the holder reachable from the view.
            setOnClickListener(ClickHandler(5, vi, item))
            setOnLongClickListener(ItemLongClickListener(vi, item))
            tag = vi
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val vi = holder as ListViewHolder
        super.onViewRecycled(vi)
        // Clearing cancels any unfinished icon load so its result can't land on a row that now
        // shows another item; this is skipped while the activity is finishing or destroyed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            vi.itemView.apply {
                Glide.with(activity.applicationContext).clear(findViewById<View>(R.id.list_item_icon))
            }
        }
    }

    /**
     * Checks DISPLAY_FLAGS bits in a fixed order: 4 shows the size, then 2 the modified date, then
     * 0x10 the extension, otherwise the name; e.g. flags 6 has bits 4 and 2 set and shows the
     * size.
     */
    override fun onChange(position: Int): CharSequence {
        // A position outside the list gives an empty popup.
        val item = items.getOrNull(position) ?: return ""
        // Текст подсказки зависит от флагов отображения
        return when {
            (FileItem.DISPLAY_FLAGS and 4) != 0 -> item.size.formatFileSize()
            (FileItem.DISPLAY_FLAGS and 2) != 0 ->
                item.lastModified.formatDateTime(activity, dateFormat, timeFormat)

            (FileItem.DISPLAY_FLAGS and 0x10) != 0 -> item.extension.lowercase(Locale.getDefault())
            else -> item.name
        }
    }
}
