/*
 * Empty ViewModel with no fields or behavior of its own.
 */
package app.fragment;

import androidx.lifecycle.ViewModel;

public final class FragmentViewModel extends ViewModel {}
