/*
 * Keeps key-value pairs in a Hashtable and can copy all values into an array; Hashtable rejects
 * null keys or values with NullPointerException.
 */
package com.renderedideas.platform;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A hash map from keys to values.
 */
public final class SoundTable {
    public Hashtable entries = new Hashtable();

    public final boolean contains(Object key) {
        return entries.containsKey(key);
    }

    public final void put(Object key, Object value) {
        entries.put(key, value);
    }

    public final Object get(Object key) {
        return entries.get(key);
    }

    public final Object remove(Object key) {
        return entries.remove(key);
    }

    public final Object[] getValues() {
        // A snapshot sized to the table as it is now; Hashtable gives no fixed order for the
        // values.
        Object[] values = new Object[entries.size()];
        Enumeration e = entries.elements();
        for (int i = 0; i < values.length; i++) {
            values[i] = e.nextElement();
        }
        return values;
    }
}
