package junk

import androidx.lifecycle.ViewModel
import app.background.MainViewModel
import app.documents.removeFromCache
import app.executor.BackgroundExecutor
import app.files.JunkType
import app.model.FileItem
import java.io.File

/** The junk details screen: which of the type's files are checked, and their removal. */
class JunkDetailsViewModel : ViewModel() {

    /** The files checked in the list (JunkDetailsObserver keeps it in step with the adapter). */
    var checkedItems: ArrayList<FileItem> = ArrayList()

    /**
     * Deletes the checked files and their MediaStore rows in the background, then posts the scan
     * result without them (the lists update) and adds the bytes freed to elapsedLiveData, which the
     * success screen counts as cleaned before.
     */
    fun removeJunkFiles(mainViewModel: MainViewModel) {
        val files = checkedItems
        checkedItems = ArrayList()
        BackgroundExecutor.execute {
            val removed = files.filter { File(it.path).delete() }
            removed.forEach { removeFromCache(mainViewModel.context, it.path, null) }
            @Suppress("UNCHECKED_CAST")
            val junk = mainViewModel.progressLiveData.value as HashMap<JunkType, ArrayList<FileItem>>?
            if (junk != null) {
                val left = HashMap<JunkType, ArrayList<FileItem>>()
                junk.forEach { (type, items) -> left[type] = ArrayList(items.filter { it !in removed }) }
                mainViewModel.progressLiveData.postValue(left)
            }
            mainViewModel.elapsedLiveData.postValue((mainViewModel.elapsedLiveData.value ?: 0L) + removed.sumOf { it.size })
        }
    }
}
