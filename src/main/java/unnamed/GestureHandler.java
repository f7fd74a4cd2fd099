/*
 * Detects gesture support by reflection. isGestureAvailable tries to load a platform gesture
 * class, then creates a SwipeGestureHandler and stores it in instance. Any exception leaves
 * instance null and makes it return false.
 */
package unnamed;

import com.renderedideas.platform.Debug;

public abstract class GestureHandler {

    public static GestureHandler instance;

    public static boolean isGestureAvailable() {
        instance = createInstance();
        if (instance == null)
            return false;
        return true;
    }

    public abstract void processGestures();

    private static GestureHandler createInstance() {
        GestureHandler gestureHandler = null;

        try {
            Class nokiaGestureClass = Class.forName("com.nokia.mid.ui.gestures.GestureInteractiveZone");
            Class handlerClass = Class.forName("unnamed.SwipeGestureHandler");
            gestureHandler = (GestureHandler) handlerClass.newInstance();
        } catch (Exception e) {
            Debug.print("No Gesture API");
        }
        return gestureHandler;
    }
}
