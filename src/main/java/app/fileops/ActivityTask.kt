package app.fileops

import android.provider.MediaStore
import app.files.JunkType
import app.files.MediaQueryMapper
import app.log.queryCursor
import app.model.FileItem
import app.model.FileSection
import com.utils.antivirustoolkit.ui.MainActivity

/**
 * The scans MainActivity runs in the background when a screen asks for them through an Event on
 * the view model (MainActivityCallback kinds 4 and 5). Both read MediaStore's file table row by
 * row with the row mappers of their screens. Kind 0, the junk scan: lists by JunkType
 * (MultiActionFunction kind 3) posted to progressLiveData for the junk screens. Kind 1, the file
 * manager: lists by FileSection (MediaQueryMapper with the section's category) posted to
 * warningLiveData for FileManagerFragment.
 */
class ActivityTask(val activity: MainActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        when (kind) {
            0 -> {
                val junk = HashMap<JunkType, ArrayList<FileItem>>()
                // One row per type the junk screens name; files under an anr folder are listed
                // with the logs.
                for (type in listOf(JunkType.LOGS, JunkType.TEMP, JunkType.USAGE_FILES, JunkType.APK, JunkType.EMPTY_DIRS)) {
                    junk[type] = ArrayList()
                }
                val mappers = JunkType.values().map { type ->
                    MultiActionFunction(3, type, junk[type] ?: junk.getValue(JunkType.LOGS))
                }
                activity.queryCursor(uri, projection) { cursor -> mappers.forEach { it.invoke(cursor) } }
                activity.viewModel.progressLiveData.postValue(junk)
            }

            else -> {
                val sections = HashMap<FileSection, ArrayList<FileItem>>()
                // The categories of MediaQueryMapper, in the order SectionUtils names the sections.
                val mappers = mapOf(
                    FileSection.DOWNLOADS to "downloads",
                    FileSection.PHOTOS to "images",
                    FileSection.MEDIA to "videos",
                    FileSection.VOICE to "audio",
                    FileSection.FILES to "documents"
                ).map { (section, category) ->
                    val files = ArrayList<FileItem>()
                    sections[section] = files
                    MediaQueryMapper(false, category, files)
                }
                activity.queryCursor(uri, projection) { cursor -> mappers.forEach { it.invoke(cursor) } }
                activity.viewModel.warningLiveData.postValue(sections)
            }
        }
    }
}
