package app.cloud

import android.view.ActionMode

/** The base of the action modes of the selection lists. */
abstract class ActionModeCallback : ActionMode.Callback
