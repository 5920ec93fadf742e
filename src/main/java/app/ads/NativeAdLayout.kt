/*
 * Binds a loaded NativeAd into views the caller assigns beforehand, including a media view that is
 * resized to the media's aspect ratio. onAdLoaded fills the headline, call to action, icon and
 * body, and registers each view on adView. One slot shows either a star rating or a line of store
 * or advertiser text. setNativeAd runs after all views are registered.
 */
package app.ads

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.AdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.utils.antivirustoolkit.ui.native_ads.NativeRatingView
import java.util.Locale

class NativeAdLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr), AdLoadCallback {

    /**
     * onAdLoaded dereferences adView, storeView, headlineView, callToActionView, ratingView and
     * iconView with !!, so each must be set before an ad arrives; bodyView and mediaView may stay
     * null.
     */
    var iconView: ImageView? = null
    var headlineView: TextView? = null
    var bodyView: TextView? = null
    var callToActionView: Button? = null
    var adView: NativeAdView? = null
    var mediaView: MediaView? = null
    var storeView: TextView? = null
    var ratingView: NativeRatingView? = null

    override fun onAdLoaded(ad: NativeAd) {
        val body = bodyView
        val heading = headlineView
        val cta = callToActionView
        val icon = iconView
        val media = mediaView
        val rating = ratingView
        val store = storeView
        val adView = this.adView

        val storeData = ad.store
        val advertiser = ad.advertiser
        val headline = ad.headline
        val bodyString = ad.body
        val cta1 = ad.callToAction?.lowercase()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        var starRating: Double? = ad.starRating
        var ratingData = ad.icon

        adView?.visibility = VISIBLE
        adView!!.callToActionView = cta
        adView.headlineView = heading
        store!!.visibility = VISIBLE
        // A view 300 pixels wide with ratio 1.5 gets a height of 200; a null mediaContent or a
        // ratio of 0 leaves the height unchanged.
        val aspectRatio = ad.mediaContent?.aspectRatio ?: 0f
        if (aspectRatio != 0f && media != null) {
            val mediaViewWidth = media.width
            val mediaViewHeight = mediaViewWidth / aspectRatio
            media.layoutParams?.height = mediaViewHeight.toInt()
        }
        // mediaView is registered even when it is null or was not resized.
        adView.mediaView = media

        // The store is used only when the advertiser is empty, so an ad with both shows the
        // advertiser; with neither, the text is blank.
        var secondaryText: String?
        if (!TextUtils.isEmpty(ad.store) &&
            TextUtils.isEmpty(ad.advertiser)
        ) {
            adView.storeView = store
            secondaryText = storeData
        } else if (!TextUtils.isEmpty(advertiser)) {
            adView.advertiserView = store
            secondaryText = advertiser
        } else {
            secondaryText = ""
        }

        heading!!.text = headline
        cta!!.text = cta1

        // A positive rating hides the secondary text; a null or 0.0 rating shows it.
        if (starRating != null && starRating > 0.0) {
            store.visibility = GONE
            rating!!.visibility = VISIBLE
            rating.setRating(starRating.toFloat())
            adView.starRatingView = rating
        } else {
            store.text = secondaryText
            store.visibility = VISIBLE
            rating!!.visibility = GONE
        }

        if (ratingData != null) {
            icon!!.visibility = VISIBLE
            icon.setImageDrawable(ratingData.drawable)
        } else {
            icon!!.visibility = GONE
        }

        // The body view is registered only when one was supplied.
        if (body != null) {
            body.text = bodyString
            adView.bodyView = body
        }

        // Binds the ad after every view has been assigned.
        adView.setNativeAd(ad)

    }
}
