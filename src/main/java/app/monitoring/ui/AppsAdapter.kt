/*
 * Shows a list of app usage entries in which entries named "native" mark ad slots and all others
 * are app rows. getItemViewType picks the row kind from the name, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it. App rows get an icon, a storage bar scaled
 * against the total byte count, and HTML-formatted storage, permission and weekly foreground-time
 * texts, each replaced by "Demo" in demo mode. Ad rows are bound only when the view model's
 * analysis result and the activity are both present.
 */
package app.monitoring.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.background.ClickHandler
import app.background.MainViewModel
import app.common.util.SystemUtils
import app.background.AdViewBinder
import app.callbacks.Callback1
import app.ui.binding.FrameLayoutBinding
import app.ui.binding.StorageItemBaseBinding
import app.usage.AppUsageData
import app.usage.UsageInterval
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import ads.SelfRemovingObserver
import kotlin.jvm.internal.Ref
import com.utils.antivirustoolkit.R

class AppsAdapter(private val apps: ArrayList<AppUsageData>, private val callback: AppActionListener, private val totalBytes: Long,
                  private val demoMode: Boolean, private val lifecycleOwner: LifecycleOwner,
                  private val activity: FragmentActivity?, private val fragment: MainViewModel?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = apps.size

    override fun getItemViewType(position: Int): Int {
        // Matches the exact name "native", the marker AppsMonitorCallback appends after each chunk
        // of apps.
        return if (apps[position].appName == "native") AdViewHolder.VIEW_TYPE_AD else AppViewHolder.VIEW_TYPE_APP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only VIEW_TYPE_AD gets the frame layout; any other type builds an app row.
        return if (viewType == AdViewHolder.VIEW_TYPE_AD) {
            val binding = FrameLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdViewHolder(binding, lifecycleOwner)
        } else {
            val binding = StorageItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AppViewHolder(parent.context, binding, callback, totalBytes)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is AppViewHolder) {
            val app = apps[position]
            val context = viewHolder.context
            val appPermissions = app.appPermissionsMap
            val binding = viewHolder.binding

            binding.item = app
            val progress = binding.progress

            binding.icon.setImageDrawable(app.appIcon)
            val total = AppsMonitoringFragment.getAppSize(app)

            // Size as a whole percent of the total: 250 MB of a 1000 MB total gives 25.
            progress.progress = (total.toFloat() / viewHolder.totalBytes * 100).toInt()
            // Floors the bar at 10, so a computed 3 shows as 10 while 25 stays 25.
            if (progress.progress < 10) progress.progress = 10
            // The size is formatted first and then discarded in demo mode; the permission and time
            // texts below use the same swap.
            val totalText = SystemUtils.formatFileSize(total).let { if (demoMode) "Demo" else it }

            binding.timeUsage.text = HtmlCompat.fromHtml(context.getString(R.string.apps_storage_usage, totalText), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Counts permissions whose map value is true; a map of 5 entries with 2 true yields
            // "2/5".
            val permissionsCount = appPermissions.filter { it.value }.size

            val permissionText = "$permissionsCount/${appPermissions.size}".let { if (demoMode) "Demo" else it }
            binding.permissions.text = HtmlCompat.fromHtml(context.getString(R.string.apps_permissions, permissionText), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Only the WEEK interval is read; with no WEEK entry the value passed to the string
            // resource is null unless demo mode replaces it.
            val typeText = app.timeUsage[UsageInterval.WEEK]?.let { SystemUtils.formatDuration(it.totalTimeInForeground)}.let { if (demoMode) "Demo" else it }
            binding.typeText.text = HtmlCompat.fromHtml(context.getString(R.string.apps_time_usage, typeText), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Tapping the row hands code 7, the holder and this app to ClickHandler.
            binding.root.setOnClickListener(ClickHandler(7, viewHolder, app))
        } else if (viewHolder is AdViewHolder) {
            // A fresh empty Ref slot is created on each bind and given to AdViewBinder.
            val native = Ref.ObjectRef<Any?>()
            // If the view model, its analysis result or the activity is null, the ad row is left
            // as inflated.
            fragment?.let { vm ->
                vm.analysisResult?.let { result ->
                    if (activity != null) {
                        // the observer removes itself after the first value it receives
                        val nativeLoaded = result.nativeLoaded
                        val onLoaded = AdViewBinder(viewHolder.binding.hostContainer, native, activity, result, 0)
                        // Each bind of an ad row registers another observer under the holder's
                        // lifecycle owner, forwarding the value to onLoaded.
                        nativeLoaded.observe(viewHolder.lifecycleOwner, SelfRemovingObserver(Callback1 { onLoaded(it) }, nativeLoaded))
                    }
                }
            }
        }
    }
}
