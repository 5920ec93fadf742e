/*
 * Sends each search text change to the details fragment's view model events, and leaves submit
 * unhandled.
 */
package app.filemanager.details

import androidx.appcompat.widget.SearchView
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment

class SearchQueryListener(val fragment: FileManagerDetailsFragment) : SearchView.OnQueryTextListener
{
    override fun onQueryTextChange(query: String?): Boolean
    {
        this.fragment.viewModel.events.value = query
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean
    {
        return false
    }
}
