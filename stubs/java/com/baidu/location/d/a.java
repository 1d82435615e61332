// Stand-in for an internal class of the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not
// served by any registry), written only so that the first-commit file com/baidu/location/d/c.java
// compiles: c calls a.access$2600(owner, name, list) and then owner.b(true). Here a collects named
// lists of records and b(clear) returns them as text, one "name: records" line each.
package com.baidu.location.d;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a {
    private final Map<String, List<Object>> records = new LinkedHashMap<>();

    static void access$2600(a owner, String name, List list) {
        synchronized (owner) {
            List<Object> kept = owner.records.get(name);
            if (kept == null) {
                kept = new ArrayList<>();
                owner.records.put(name, kept);
            }
            if (list != null) {
                kept.addAll(list);
            }
        }
    }

    /** The collected records as text; clear empties the collection afterwards. */
    public synchronized String b(boolean clear) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, List<Object>> e : records.entrySet()) {
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        if (clear) {
            records.clear();
        }
        return text.toString();
    }
}
