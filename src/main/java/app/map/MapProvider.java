package app.map;

import java.util.Map;

/**
 * A map keyed by class names: a class is looked up by its name.
 */
public final class MapProvider {
    public final Map map;

    public MapProvider(Map map) {
        this.map = map;
    }

    public final boolean containsKey(Class key) {
        return map.containsKey(key.getName());
    }
}
