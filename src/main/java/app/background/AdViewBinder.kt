/*
 * Does one of two jobs picked by kind, with the four untyped constructor values cast to different
 * types in each branch. Kind 0 gets a Boolean. It either hides the ad container, or builds a
 * native ad layout once and binds any ad waiting in the ad manager; if none is waiting, it asks
 * the manager to load one. Any other kind walks a list of selected file items and queues an
 * ActivityRunnable on the BackgroundExecutor for each item that passes the path checks. Once all
 * items are queued, it posts a DispatchRunnable to the UI thread, so that runnable can run before
 * the queued work finishes.
 */
package app.background

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ads.AdProvider
import app.ads.NativeAdLayout
import app.executor.BackgroundExecutor
import app.dispatch.DispatchRunnable
import app.dispatch.FileManagerAdapter
import extensions.ContextUtils
import app.fileops.ActivityRunnable
import app.model.FileItem
import app.filemanager.details.DetailsMenuAction
import app.storage.isAccessible
import app.storage.isRemovable
import app.storage.isUnder
import ads.AdLoadCallback
import ads.AdManager
import ads.BaseAdManager
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import java.io.File
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

/**
 * The meaning of each value depends on kind. Kind 0 expects a FrameLayout, a Ref<View?>, a
 * MainActivity and a BaseAdManager. Other kinds expect an ArrayList<FileItem>, a
 * FileManagerAdapter, a root path String and a DetailsMenuAction. A wrong type fails at the cast
 * with ClassCastException.
 */
class AdViewBinder(val primary: Any, val secondary: Any, val tertiary: Any, val quaternary: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val adContainer = primary as FrameLayout
                val adViewRef = secondary as Ref.ObjectRef<View?>
                val activity = tertiary as MainActivity
                val ad = quaternary as BaseAdManager
                // The input must be a non-null Boolean. False only hides the container: nothing is
                // bound and no load is requested.
                if (!(o as Boolean)) {
                    adContainer.visibility = View.GONE
                } else {
                    // The Ref is shared with the caller, so the layout is inflated only on the
                    // first call that gets true and is reused after that.
                    var adView: View? = adViewRef.element
                    if (adView == null) {
                        // Only the ADMOB provider is handled; any other value throws
                        // NoWhenBranchMatchedException.
                        when (activity.viewModel.adProvider) {
                            AdProvider.ADMOB -> {
                                val v = NativeAdLayout(activity, null, 0)
                                adView = v
                                // Inflating with attachToRoot true places the hierarchy inside v,
                                // so each findViewById below searches that hierarchy.
                                val view = LayoutInflater.from(activity).inflate(R.layout.view_admob_native_ad_big, v, true)
                                v.adView = view.findViewById(R.id.native_ad_view)
                                v.headlineView = view.findViewById(R.id.primary)
                                v.storeView = view.findViewById(R.id.secondary)
                                v.bodyView = view.findViewById(R.id.body)
                                v.ratingView = view.findViewById(R.id.rating_bar)
                                v.callToActionView = view.findViewById(R.id.actionButton)
                                v.iconView = view.findViewById(R.id.icon)
                                v.mediaView = view.findViewById(R.id.mediaView)
                                // The layout is stored before it is added, so later calls reuse
                                // it. removeAllViews leaves this layout as the container's only
                                // child.
                                adViewRef.element = v
                                adContainer.removeAllViews()
                                adContainer.addView(v)
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // Reading the ad and then clearing the manager's field means each ad is bound
                    // at most once.
                    val nativeAd = (ad as AdManager).nativeAd
                    ad.nativeAd = null
                    var shownView: View? = null
                    if (nativeAd != null) {
                        // The ad is bound only if the layout implements AdLoadCallback; otherwise
                        // the call counts as showing no ad.
                        val binder = adView as? AdLoadCallback
                        if (binder != null) {
                            binder.onAdLoaded(nativeAd)
                            shownView = adView
                        }
                    }
                    // For example, with no waiting ad the container goes GONE and loadNativeAd is
                    // called, so a later call can bind the result.
                    val show = shownView != null
                    adContainer.visibility = if (show) View.VISIBLE else View.GONE
                    if (show) {
                        // The ActivityAction is posted to the view's message queue and runs 500 ms
                        // after the ad is bound.
                        shownView!!.postDelayed(ads.ActivityAction(ad, activity, 1), 500L)
                    } else {
                        ad.loadNativeAd(activity)
                    }
                }
            }

            else -> {
                val items = primary as ArrayList<FileItem>
                val adapter = secondary as FileManagerAdapter
                val rootPath = tertiary as String
                val action = quaternary as DetailsMenuAction
                // A removable, accessible path is queued with the selection itself; any other path
                // goes through the emptiness checks below.
                for (selection in items) {
                    val path: String = selection.path
                    val context = adapter.activity
                    if (isRemovable(context, path) && isAccessible(context, path)) {
                        BackgroundExecutor.execute(ActivityRunnable(context, arrayListOf(selection), true, androidx.room.g(7)))
                    } else {
                        val file = File(path)
                        // These checks test the root path, not the item's own path.
                        if (isAccessible(context, rootPath) && isUnder(context, rootPath)) {
                            // File.list() returns null when the path is not a directory or cannot
                            // be read, so plain files never get past this check.
                            val list = file.list()
                            // only empty entries with no size and no children are removed
                            if (list != null && list.size == 0 && ContextUtils.getSize(file, true) == 0L
                                && (if (file.isDirectory) ContextUtils.countChildren(file) else 1) == 0
                            ) {
                                // The queued item is a new FileItem built from the File, not the
                                // original selection.
                                val item = ContextUtils.createFileItem(context, file)
                                val fileItems = arrayListOf(item)
                                BackgroundExecutor.execute(ActivityRunnable(context, fileItems, true, androidx.room.g(7)))
                            }
                        }
                    }
                }
                // Posted once, after the loop has only queued the background work.
                adapter.activity.runOnUiThread(DispatchRunnable(action, 0))
            }
        }
    }
}
