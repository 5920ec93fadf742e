package app.permissions

/**
 * The permission request screen as its rows hold it (PermissionRequestViewHolder.callback); the
 * row click casts it back to PermissionRequestFragment.
 */
interface PermissionRequestCallback
