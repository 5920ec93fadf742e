package listeners

import android.view.View
import com.alnero.filemanager.views.Breadcrumbs

/**
 * A tap on crumb [index] of [breadcrumbs]; [kind] 0 is the first crumb's text, 1 a later crumb.
 * Both report the index to the row's listener.
 */
class BreadcrumbClickListener(val breadcrumbs: Breadcrumbs, val index: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        breadcrumbs.listener?.breadcrumbClicked(index)
    }
}
