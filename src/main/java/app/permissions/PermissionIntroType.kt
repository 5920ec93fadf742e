package app.permissions

/**
 * Which permission intro screen is shown, from the remote value permission_intro_type.
 */
enum class PermissionIntroType {
    BASE,
    A
}
