package app.model

/**
 * A permission the app asks for, shown by the permission screens and PermissionDialog.
 */
enum class PermissionType {
    STORAGE,
    LOCATION,
    USAGE,
    AUTOSTART
}
