/*
 * Process-wide registry that maps non-empty string keys to lists of strings. updateEntry adds or
 * removes an element in a key's list and creates the list the first time, while getList returns a
 * copy of the current contents or null. The map and each list are concurrent collections, so
 * callers on different threads can update and read them.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class KeyedListRegistry {

    /**
     * volatile lets the double-checked getInstance see a fully built instance without always
     * locking.
     */
    private static volatile KeyedListRegistry instance;
    private final Map<String, List<String>> listeners;

    private KeyedListRegistry() {
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * The lock makes check-then-put atomic, so two threads cannot install separate lists for one
     * key and lose each other's entries.
     */
    private List<String> getOrCreateList(String scope) {
        if (TextUtils.isEmpty(scope)) {
            return null;
        }

        synchronized (listeners) {
            if (listeners.get(scope) == null) {
                listeners.put(scope, new CopyOnWriteArrayList<String>());
            }
        }

        return listeners.get(scope);
    }

    public static KeyedListRegistry getInstance() {
        if (instance == null) {
            synchronized (KeyedListRegistry.class) {
                if (instance == null) {
                    instance = new KeyedListRegistry();
                }
            }
        }
        return instance;
    }

    public List<String> getList(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        List<String> current = listeners.get(key);
        if (current != null) {
            // Returns a copy, so callers may change it without affecting the registry; an unknown
            // key gives null, not an empty list.
            return new ArrayList<>(current);
        }
        return null;
    }

    public void updateEntry(String namespace, String element, boolean include) {
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(element)) {
            return;
        }

        List<String> bucket = getOrCreateList(namespace);
        if (bucket != null) {
            if (include) {
                // Adding the same element twice keeps two entries, and a remove then deletes only
                // one of them.
                bucket.add(element);
            } else {
                bucket.remove(element);
            }
        }
    }
}
