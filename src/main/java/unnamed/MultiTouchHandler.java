/*
 * Detects multipoint touch support by reflection. It loads the platform multipoint class, then
 * creates an instance of class z and stores it in instance. Any exception leaves instance null,
 * and the method returns false.
 */
package unnamed;

import com.renderedideas.platform.Debug;

public abstract class MultiTouchHandler {

    public static MultiTouchHandler instance;

    public static boolean isMultiTouchAvailable() {

        instance = createInstance();

        if (instance == null) return false;
        return true;

    }

    public abstract void processTouches();

    private static MultiTouchHandler createInstance() {

        MultiTouchHandler m = null;

        try {
            Class c = Class.forName("com.nokia.mid.ui.multipointtouch.MultipointTouch");
            c = Class.forName("z");
            m = (MultiTouchHandler) c.newInstance();
        } catch (Exception e) {
            Debug.print("No Multitouch API");
        }

        return m;
    }
}
