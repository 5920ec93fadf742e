/*
 * Descriptor wrapper that forwards every call to the wrapped delegate except getLabel, which
 * returns a fixed flow type name.
 */
package app.kinds;

import app.log.DeviceInfoUtils;

public final class DelegatingDescriptor implements Descriptor {
    public final Descriptor delegate;

    public DelegatingDescriptor(Descriptor descriptor) {
        this.delegate = descriptor;
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public String nameAt(int i) {
        return delegate.nameAt(i);
    }

    @Override
    public Descriptor withLevel(int n) {
        // Returns the delegate's result directly, so the returned descriptor is not wrapped again.
        return delegate.withLevel(n);
    }

    @Override
    public String getLabel() {
        // The label stays the same whatever the delegate reports.
        return "kotlinx.coroutines.flow.MutableStateFlow";
    }

    @Override
    public boolean supports(int i) {
        return delegate.supports(i);
    }

    @Override
    public DeviceInfoUtils getKind() {
        return delegate.getKind();
    }
}
