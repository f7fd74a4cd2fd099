/*
 * Wraps a java.util.Vector as a list of objects that grows as items are added.
 */
package com.renderedideas.platform;

import java.util.Vector;

/**
 * A growable array of objects.
 */
public final class DynamicArray {
    private Vector items;

    public DynamicArray() {
        items = new Vector();
    }

    public DynamicArray(int capacity) {
        items = new Vector(capacity);
    }

    public final void add(Object item) {
        items.addElement(item);
    }

    public final Object get(int index) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException, as does
        // remove(int).
        return items.elementAt(index);
    }

    public final int size() {
        return items.size();
    }

    public final void remove(int index) {
        items.removeElementAt(index);
    }

    /**
     * Removes only the first element equal to item, and does nothing when none matches.
     */
    public final void remove(Object item) {
        items.removeElement(item);
    }

    public final void clear() {
        items.removeAllElements();
    }
}
