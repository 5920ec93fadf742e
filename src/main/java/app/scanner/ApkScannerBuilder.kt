package app.scanner

import android.content.Context
import app.model.Region

/**
 * Builds an ApkScanner for a region. The host is the scan SDK's "host_url" setting when set,
 * otherwise the region's default host.
 */
class ApkScannerBuilder(val context: Context) {
    var region: Region = Region.INTL
    var connectTimeout: Int = 30_000
    var readTimeout: Int = 30_000

    fun build(): ApkScanner {
        val scanner = ApkScanner()
        scanner.context = context.applicationContext
        scanner.region = region
        scanner.connectTimeout = connectTimeout
        scanner.readTimeout = readTimeout
        scanner.hostUrl = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0)
            .getString("host_url", ApkScanner.hostUrls[region] as String?)
        scanner.cancelled = false
        return scanner
    }
}
