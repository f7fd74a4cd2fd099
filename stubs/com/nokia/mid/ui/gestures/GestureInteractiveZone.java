// Stand-in for the Nokia Gestures API, which this host lacks: it keeps the registrations and hands a drag to the listener registered for a container.
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {
    public static final int GESTURE_DRAG = 0x8;
    private final int gestures;

    public GestureInteractiveZone(int gestures) {
        this.gestures = gestures;
    }
}
