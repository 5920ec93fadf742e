package speedtest

/**
 * State of one speed-test phase (download, ScanCoroutine kind 4, or upload, kind 5): the server
 * url, the number of workers, the phase length in seconds and the listener (a ServerResolver,
 * whose view model shows the progress). Workers add to the shared byte counters and set
 * currentSpeed; the poller reads elapsedSeconds against maxDuration.
 *
 * The flags are shared by all testers: isPaused skips the download, downloadStopped (set by a
 * failing download worker) and uploadFinished (set by a failing or finished upload worker) end
 * their phase early.
 */
class SpeedTester {
    @Volatile
    var url = ""

    @Volatile
    var listener: Any? = null

    @Volatile
    var threadCount = 1

    @Volatile
    var maxDuration = 0

    @Volatile
    var startTime = 0L

    @Volatile
    var elapsedSeconds = 0.0

    @Volatile
    var currentSpeed = 0.0

    companion object {
        @JvmStatic
        @Volatile
        var isPaused = false

        @JvmStatic
        @Volatile
        var isDownloading = false

        @JvmStatic
        @Volatile
        var downloadStopped = false

        @JvmStatic
        @Volatile
        var uploadFinished = false

        @JvmStatic
        @Volatile
        var downloadedBytes = 0L

        @JvmStatic
        @Volatile
        var uploadedBytes = 0L
    }
}
