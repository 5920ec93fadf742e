/*
 * Describes an element kind: a count of indexed names, per-index checks, a label and a kind.
 */
package app.kinds;

import app.log.DeviceInfoUtils;

public interface Descriptor {
    boolean supports(int p1);

    int getCount();

    String nameAt(int p1);

    Descriptor withLevel(int p1);

    String getLabel();

    boolean isEnabled();

    DeviceInfoUtils getKind();
}
