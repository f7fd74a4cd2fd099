// Stand-in for the Nokia Gestures API, which this host lacks: it keeps the registrations and hands a drag to the listener registered for a container.
package com.nokia.mid.ui.gestures;

public interface GestureListener {
    void gestureAction(Object container, GestureInteractiveZone zone, GestureEvent event);
}
