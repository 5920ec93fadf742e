/*
 * Static lookup from integer binding ids 0 to 11 to their variable names, filled once when the
 * class is initialized; id 0 maps to "_all".
 */
package app.binding;

import android.util.SparseArray;

public abstract class BindingNames {
    public static final SparseArray bindingNames;

    static {
        // The initial capacity of 12 matches the twelve entries put below.
        bindingNames = new SparseArray(12);
        bindingNames.put(0, "_all");
        bindingNames.put(1, "appItem");
        bindingNames.put(2, "appSection");
        bindingNames.put(3, "energy");
        bindingNames.put(4, "lastCalibrated");
        bindingNames.put(5, "level");
        bindingNames.put(6, "mainViewModel");
        bindingNames.put(7, "section");
        bindingNames.put(8, "sensorItem");
        bindingNames.put(9, "storage");
        bindingNames.put(10, "type");
        bindingNames.put(11, "viewModel");
    }
}
