package app.ads

/**
 * The ad network in use.
 */
enum class AdProvider {
    ADMOB
}
