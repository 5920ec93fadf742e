package app.filter

/**
 * A permission the apps list can be filtered by. FilterDialog lists the rows in this order.
 */
enum class AppPermission {
    CAMERA,
    MICROPHONE,
    GPS,
    BLUETOOTH,
    MEDIA_ACCESS,
    STORAGE_MANAGER,
    CALLS,
    CONTACTS
}
