// Stand-in for the Nokia Gestures API, which this host lacks: it keeps the registrations and hands a drag to the listener registered for a container.
package com.nokia.mid.ui.gestures;

import java.util.Hashtable;

public class GestureRegistrationManager {
    private static final Hashtable zones = new Hashtable();
    private static final Hashtable listeners = new Hashtable();

    public static boolean register(Object container, GestureInteractiveZone zone) {
        // One zone per container: registering again replaces it, unlike the Nokia API.
        zones.put(container, zone);
        return true;
    }

    public static void setListener(Object container, GestureListener listener) {
        listeners.put(container, listener);
    }

    public static void unregisterAll(Object container) {
        zones.remove(container);
        listeners.remove(container);
    }

    /** Hands a drag of (dx, dy) pixels to the listener registered for the container, as the device does; false when none is. */
    public static boolean drag(Object container, int dx, int dy) {
        GestureListener listener = (GestureListener) listeners.get(container);
        if (listener == null || zones.get(container) == null) {
            return false;
        }
        listener.gestureAction(container, (GestureInteractiveZone) zones.get(container), new GestureEvent(dx, dy));
        return true;
    }
}
