package app.permissions

/**
 * The permission intro (type A) as its rows hold it (PermissionIntroAViewHolder.callback); the
 * row switches cast it back to PermissionIntroAFragment.
 */
interface PermissionIntroCallback
