/*
 * Runs one details menu action, picked by an integer code when invoked, on the fragment adapter's
 * current selection. Some codes lead to others: code 1 hands an action with code 5 to a delete
 * confirmation dialog, and code 3 builds a delete task that receives an action with code 4. Code 4
 * clears the selection and hides loading after a delay. Any code outside 0–4 publishes the checked
 * items to the main view model.
 */
package app.filemanager.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.executor.BackgroundExecutor
import app.dialogs.DeleteConfirmDialog
import app.fileops.DispatchTask
import app.log.getPrefs
import app.log.showToast
import app.protection.TaskRunnable
import app.security.PasswordPromptDialog
import app.tasks.BackgroundTask
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment

class DetailsMenuAction(val fragment: FileManagerDetailsFragment, val actionId: Int) : () -> Unit
{
    override fun invoke()
    {
        when (actionId)
        {
            0 -> fragment.adapter.run {
                val context = activity
                // Needs at least one selected item, since first() throws on an empty selection;
                // only the first item's path is copied.
                val path = selectedItems.first().path
                val clip = ClipData.newPlainText(context.getString(R.string.simple_commons), path)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(clip)
                showToast(context, 0, context.getString(R.string.value_copied_to_clipboard_show).format(path))
            }

            // The dialog is given the code 5 action, which falls to the else branch and posts the
            // checked items.
            1 -> DeleteConfirmDialog(DetailsMenuAction(this.fragment, 5)).show(this.fragment.childFragmentManager, "TAG")

            2 -> fragment.adapter.run {
                val pathList = ArrayList<String>(selectedItems.size)
                for (item in selectedItems) {
                    // collectFiles fills pathList from each selected path, so the list can end up
                    // longer than its starting capacity.
                    collectFiles(item.path, pathList)
                }
                val context = activity
                // Code 2 and the app package name are passed to the background task, which runs
                // off the main thread.
                BackgroundExecutor.execute(BackgroundTask(pathList, context, 2, context.packageName))
            }

            3 -> {
                val adapter = fragment.adapter
                val onDeleted = DetailsMenuAction(fragment, 4)
                val context = adapter.activity
                // Action 4 is passed as the callback that the dispatch task gets for after
                // deleting.
                val deleteTask = DispatchTask(4, adapter, onDeleted)
                // With delete protection on, the password has to be confirmed before deleting
                if (context.getPrefs().prefs.getBoolean("delete_password_protection", false)) {
                    val passwordHash = context.getPrefs().prefs.getString("delete_password_hash", "")!!
                    val protectionType = context.getPrefs().prefs.getInt("delete_protection_type", 0)
                    // Task index 0 is passed to TaskRunnable, and the stored hash and protection
                    // type are passed to the prompt.
                    PasswordPromptDialog(context, passwordHash, protectionType, TaskRunnable(deleteTask, 0))
                } else {
                    deleteTask.invoke()
                }
            }

            4 -> {
                fragment.adapter.clearSelection()
                // Waits 1500 ms on the main looper before HideLoadingTask runs with mode 1.
                Handler(Looper.getMainLooper()).postDelayed(HideLoadingTask(fragment, 1), 1500L)
            }

            else -> fragment.mainViewModel.detailLiveData.postValue(fragment.viewModel.checkedItems.value)
        }
    }
}
