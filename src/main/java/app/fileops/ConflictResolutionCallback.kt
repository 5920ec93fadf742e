package app.fileops

/**
 * The answer of the copy conflict dialog (DialogClickListener kind 1): the resolution (1 skip,
 * 2 overwrite, 3 merge, 4 keep both) and whether it applies to all further conflicts, handed to
 * the copy that waits for it.
 */
class ConflictResolutionCallback(val onResolved: (Int, Boolean) -> Unit) {
    fun invoke(resolution: Int, applyToAll: Boolean) {
        onResolved(resolution, applyToAll)
    }
}
