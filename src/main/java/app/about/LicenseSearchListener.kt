/*
 * On every query change, filters the fragment's licenses by a case-insensitive match on library
 * name. It then refills the adapter's list in place and redraws it, and a blank query restores the
 * full list.
 */
package app.about

import androidx.appcompat.widget.SearchView
import com.utils.antivirustoolkit.ui.about.LicenseSdkFragment

class LicenseSearchListener(val fragment: LicenseSdkFragment) : SearchView.OnQueryTextListener {

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(query: String?): Boolean {
        val filteredLicenses = if (query.isNullOrBlank()) {
            fragment.licenses
        } else {
            fragment.licenses.filter { it.libraryName.contains(query, ignoreCase = true) }
        }
        
        fragment.adapter.items.clear()
        fragment.adapter.items.addAll(filteredLicenses)
        fragment.adapter.notifyDataSetChanged()
        
        return true
    }
}
