package app.types

/**
 * The notification-permission request sheet variant, from the remote value
 * notification_request_type.
 */
enum class ScanType {
    BASE,
    A,
    B,
    C,
    D,
    E,
    F
}
