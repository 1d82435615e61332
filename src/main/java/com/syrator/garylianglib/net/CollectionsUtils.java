/*
 * Builds a HashMap from a flat varargs list read as key, value, key, value.
 */
package com.syrator.garylianglib.net;

import java.util.HashMap;
import java.util.Map;

public class CollectionsUtils {
    public static Map<Object, Object> generateMap(Object... pairs) {
        Map<Object, Object> map = null;
        // A null array returns null, not an empty map; an odd count throws
        // ArrayIndexOutOfBoundsException on the last value.
        if (pairs != null) {
            map = new HashMap<>();
            // arguments are consecutive key/value pairs
            for (int i = 0; i < pairs.length; i++) {
                Object key = pairs[i];
                i++;
                map.put(key, pairs[i]);
            }
        }

        return map;
    }
}
