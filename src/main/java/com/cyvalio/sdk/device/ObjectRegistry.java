/*
 * Keeps objects reachable under numeric ids in a process-wide map. register hands out 1, 2, 3 and
 * so on, and gives 0 for null without storing anything. unregister removes the object and returns
 * it, or null for an unknown id.
 */
package com.cyvalio.sdk.device;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ObjectRegistry {
    public ObjectRegistry() {
    }

    private static AtomicLong counter = new AtomicLong(0);

    private static Map registry = Collections.synchronizedMap(new HashMap());

    public synchronized static long register(Object obj) {
        if (obj != null) {
            long id = counter.incrementAndGet();
            // The long id is boxed to Long here and again in remove, so the keys match.
            registry.put(id, obj);
            return id;
        } else
            return 0;
    }

    public synchronized static Object unregister(long id) {
        return registry.remove(id);
    }

}
