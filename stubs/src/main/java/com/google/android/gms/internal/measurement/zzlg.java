// Stand-in for com.google.android.gms.internal.measurement.zzlg (play-services-measurement, not
// served by Maven Central): a byte string, written from its one user, app/cloud/SectionUtils.kt
// escapeBytes, which reads its length (zzc) and the byte at an index (zza).
package com.google.android.gms.internal.measurement;

public abstract class zzlg {
    public abstract byte zza(int index);

    public abstract int zzc();
}
