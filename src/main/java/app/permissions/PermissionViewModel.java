/*
 * An empty ViewModel that adds nothing to the base class.
 */
package app.permissions;

import androidx.lifecycle.ViewModel;

public final class PermissionViewModel extends ViewModel {
}
