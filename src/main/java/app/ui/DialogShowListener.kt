/*
 * Adjusts a bottom sheet dialog's container once it is shown, choosing the adjustment by an
 * integer code tied to one fragment class. Each branch casts the fragment and dialog, looks up the
 * Material library's design_bottom_sheet view and clears its background. Code 0 and the default
 * branch also strip padding and clipping and lock dragging, codes 1, 2, 5 and 6 force the expanded
 * state, and codes 3 and 4 leave the sheet's behavior as it is. BaseSheetFragment registers it
 * with code 0 from onCreateDialog.
 */
package app.ui

import android.content.DialogInterface
import android.widget.FrameLayout
import app.dialogs.DeleteConfirmDialog
import app.dialogs.PermissionDialog
import app.filter.FilterDialog
import app.filter.SortDialog
import app.sort.AppsSortDialogFragment
import app.sort.FilterDialogFragment
import app.ui.permission.PermissionBottomSheetFragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogShowListener(fragment: BottomSheetDialogFragment, type: Int) :
    DialogInterface.OnShowListener {
    /**
     * Held until onShow, where the branch chosen by type casts it, so the fragment and code must
     * match or onShow throws ClassCastException.
     */
    val fragment: BottomSheetDialogFragment
    val type: Int

    init {
        this.fragment = fragment
        this.type = type
    }

    /**
     * Runs once the dialog is shown, after its content view is attached, which is why the sheet
     * container is looked up here rather than when the listener is built.
     */
    override fun onShow(dialog: DialogInterface) {
        when (type) {
            0 -> {
                val fragment0: BaseSheetFragment = fragment as BaseSheetFragment
                // The cast needs a BottomSheetDialog, which is what BottomSheetDialogFragment's
                // onCreateDialog returns.
                val dialog0: BottomSheetDialog = dialog as BottomSheetDialog
                fragment0.javaClass
                val bottomSheetInternal0: FrameLayout? =
                    dialog0.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal0 != null) {
                    bottomSheetInternal0.background = null
                    // Zero padding and disabled clipping let child views reach the container's
                    // edges and draw past them.
                    bottomSheetInternal0.setPadding(0, 0, 0, 0)
                    bottomSheetInternal0.clipChildren = false
                    bottomSheetInternal0.setClipToOutline(false)
                }

                val bottomSheetInternal1: FrameLayout? =
                    dialog0.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal1!!
                val behavior0: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.from(bottomSheetInternal1)
                // Non-draggable plus expanded keeps the sheet fully open with no swipe to collapse
                // or hide it, matching the non-cancelable dialog that BaseSheetFragment builds.
                behavior0.setDraggable(false)
                behavior0.setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            1 -> {
                val fragment1: FilterDialog = fragment as FilterDialog
                val dialog1: BottomSheetDialog = dialog as BottomSheetDialog
                fragment1.javaClass
                val bottomSheetInternal2: FrameLayout? =
                    dialog1.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal2 != null) {
                    bottomSheetInternal2.background = null
                }

                val bottomSheetInternal3: FrameLayout? =
                    dialog1.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal3!!
                // Only the state is forced here and dragging stays enabled, so the user can still
                // pull this sheet down.
                BottomSheetBehavior.from(bottomSheetInternal3).setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            2 -> {
                val fragment2: SortDialog = fragment as SortDialog
                val dialog2: BottomSheetDialog = dialog as BottomSheetDialog
                fragment2.javaClass
                val bottomSheetInternal4: FrameLayout? =
                    dialog2.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal4 != null) {
                    bottomSheetInternal4.background = null
                }

                val bottomSheetInternal5: FrameLayout? =
                    dialog2.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal5!!
                BottomSheetBehavior.from(bottomSheetInternal5).setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            3 -> {
                val fragment3: DeleteConfirmDialog = fragment as DeleteConfirmDialog
                val dialog3: BottomSheetDialog = dialog as BottomSheetDialog
                fragment3.javaClass
                val bottomSheetInternal6: FrameLayout? =
                    dialog3.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal6 != null) {
                    bottomSheetInternal6.background = null
                }
                // Returns early, so this sheet keeps the library's default state and drag
                // behavior.
                return
            }

            4 -> {
                val fragment4: PermissionDialog = fragment as PermissionDialog
                val dialog4: BottomSheetDialog = dialog as BottomSheetDialog
                fragment4.javaClass
                val bottomSheetInternal7: FrameLayout? =
                    dialog4.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal7 != null) {
                    bottomSheetInternal7.background = null
                }
                // This matches code 3: the background is cleared, and state and dragging keep
                // their defaults.
                return
            }

            5 -> {
                val fragment5: FilterDialogFragment = fragment as FilterDialogFragment
                val dialog5: BottomSheetDialog = dialog as BottomSheetDialog
                fragment5.javaClass
                val bottomSheetInternal8: FrameLayout? =
                    dialog5.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal8 != null) {
                    bottomSheetInternal8.background = null
                }

                val bottomSheetInternal9: FrameLayout? =
                    dialog5.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal9!!
                // This gets the same treatment as codes 1 and 2: a cleared background and the
                // expanded state, with dragging left on.
                BottomSheetBehavior.from(bottomSheetInternal9).setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            6 -> {
                val fragment6: AppsSortDialogFragment = fragment as AppsSortDialogFragment
                val dialog6: BottomSheetDialog = dialog as BottomSheetDialog
                fragment6.javaClass
                val bottomSheetInternal10: FrameLayout? =
                    dialog6.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal10 != null) {
                    bottomSheetInternal10.background = null
                }

                val bottomSheetInternal11: FrameLayout? =
                    dialog6.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal11!!
                BottomSheetBehavior.from(bottomSheetInternal11).setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            else -> {
                // Any code other than 0 through 6 lands here; it treats the fragment as a
                // PermissionBottomSheetFragment and applies the same full lock as code 0.
                val fragment7: PermissionBottomSheetFragment = fragment as PermissionBottomSheetFragment
                val dialog7: BottomSheetDialog = dialog as BottomSheetDialog
                fragment7.javaClass
                val bottomSheetInternal12: FrameLayout? =
                    dialog7.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal12 != null) {
                    bottomSheetInternal12.background = null
                    bottomSheetInternal12.setPadding(0, 0, 0, 0)
                    bottomSheetInternal12.clipChildren = false
                    bottomSheetInternal12.setClipToOutline(false)
                }

                val bottomSheetInternal13: FrameLayout? =
                    dialog7.findViewById(R.id.design_bottom_sheet)
                bottomSheetInternal13!!
                val behavior1: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.from(bottomSheetInternal13)
                behavior1.setDraggable(false)
                behavior1.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
