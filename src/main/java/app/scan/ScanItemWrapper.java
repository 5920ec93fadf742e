package app.scan;

import app.model.ScanItem;

/**
 * Wrapper over {@link ScanItem} used at the UI layer.
 * Delegates equality to the wrapped item.
 */
public final class ScanItemWrapper {

    public final ScanItem item;

    /**
     * The item must be non-null, because equals dereferences it.
     */
    public ScanItemWrapper(ScanItem item) {
        this.item = item;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ScanItemWrapper) {
            obj = ((ScanItemWrapper) obj).item;
        }
        return item.equals(obj);
    }
}
