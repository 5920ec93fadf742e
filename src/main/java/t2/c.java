/*
 * Wraps a public TileProvider as a zzai so that zzb calls reach getTile unchanged, with no catch,
 * so anything getTile throws propagates. b_2 adapts in the other direction.
 */
package t2;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

public final class c extends zzai {
    public final TileProvider a;

    public c(TileProvider provider) {
        this.a = provider;
    }

    @Override
    public final Tile zzb(int x, int y, int zoom) {
        return this.a.getTile(x, y, zoom);
    }
}
