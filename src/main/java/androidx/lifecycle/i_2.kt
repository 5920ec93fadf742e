package androidx.lifecycle

import filepicker.FilePicker
import filepicker.ListCallback
import storage.DocumentFileKt

/**
 * The file picker's listing of a folder that is reached through the document tree ([kind] 4): once
 * access is granted (true), the folder's entries go to [callback].
 */
class i_2(val picker: FilePicker, val path: String, val kind: Int, val callback: ListCallback) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            DocumentFileKt.listRestrictedChildren(picker.activity, path, picker.showHidden, true, callback)
        }
    }
}
