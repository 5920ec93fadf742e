package app.usage

/**
 * A screen that shows apps from an AppInfoHelper cache. updateUi is called once the cache has
 * been (re)built; onRefresh when the screen should reload its own entry.
 */
interface AppListView {
    fun onRefresh() {}

    fun updateUi() {}
}
