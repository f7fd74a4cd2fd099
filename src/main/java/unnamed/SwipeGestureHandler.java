/*
 * Registers a drag gesture zone on the game canvas at construction and sets this object as its
 * listener, so gestureAction turns each drag into a direction code for Game.handleSwipe.
 * processGestures unregisters every zone on the canvas, which stops gesture delivery.
 */
package unnamed;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;
import com.renderedideas.platform.GameMIDlet;

class SwipeGestureHandler extends GestureHandler implements GestureListener {

    SwipeGestureHandler() {
        GestureInteractiveZone giz = new GestureInteractiveZone(GestureInteractiveZone.GESTURE_DRAG);
        GestureRegistrationManager.register(GameMIDlet.instance.gameCanvas, giz);
        GestureRegistrationManager.setListener(GameMIDlet.instance.gameCanvas, this);
    }

    public final void processGestures() {
        GestureRegistrationManager.unregisterAll(GameMIDlet.instance.gameCanvas);
    }


    // Drags longer than 10 pixels are passed on as key codes: right 119, left 118, down 121, up 120.
    public void gestureAction(Object container, GestureInteractiveZone g, GestureEvent ge) {
        // The axis with the larger drag distance wins, and ties go to the vertical branch; e.g. dx
        // 30 and dy -5 sends 119, while dx 5 and dy 5 is checked vertically.
        if (Math.abs(ge.getDragDistanceX()) > Math.abs(ge.getDragDistanceY())) {
            if (Math.abs(ge.getDragDistanceX()) > 10) {
                if (ge.getDragDistanceX() > 0) {
                    Game.handleSwipe(119);
                } else {
                    Game.handleSwipe(118);
                }
            }
        } else {
            if (Math.abs(ge.getDragDistanceY()) > 10) {
                if (ge.getDragDistanceY() > 0) {
                    Game.handleSwipe(121);

                } else {
                    Game.handleSwipe(120);
                }
            }
        }
    }
}
