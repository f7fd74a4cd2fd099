// Stand-in for the Nokia Gestures API, which this host lacks: it keeps the registrations and hands a drag to the listener registered for a container.
package com.nokia.mid.ui.gestures;

public class GestureEvent {
    private final int dragDistanceX;
    private final int dragDistanceY;

    public GestureEvent(int dragDistanceX, int dragDistanceY) {
        this.dragDistanceX = dragDistanceX;
        this.dragDistanceY = dragDistanceY;
    }

    public int getDragDistanceX() {
        return dragDistanceX;
    }

    public int getDragDistanceY() {
        return dragDistanceY;
    }
}
