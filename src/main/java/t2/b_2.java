package t2;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

/**
 * Adapts a zzaj obtained from TileOverlayOptions.zza to the public TileProvider interface,
 * forwarding each getTile call to zzb with the same x, y and zoom.
 */
public final class b_2 implements TileProvider {
    public final zzaj a;

    public b_2(TileOverlayOptions options) {
        this.a = TileOverlayOptions.zza(options);
    }

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        try {
            return this.a.zzb(x, y, zoom);
        } catch (RemoteException ignored) {
            return null;
        }
    }
}
