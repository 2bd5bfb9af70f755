// Stand-in for the game SDK's MapWrapper (the host): typed reads of the host's ad parameters.
package com.obvavo.core.tool;

import java.util.Map;

public class MapWrapper {
    private final Map<String, ?> mMap;

    public MapWrapper(Map<String, ?> map) {
        mMap = map;
    }

    @SuppressWarnings("unchecked")
    public <T> T opt(String key, T defaultValue) {
        Object value = mMap.get(key);
        return value != null ? (T) value : defaultValue;
    }
}
