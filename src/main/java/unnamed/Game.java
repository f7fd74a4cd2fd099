/*
 * Routes MIDlet lifecycle, input and drawing calls to the GameScene in currentCanvas, and logs
 * through Debug instead when none is set. Scenes extending Scene3DScreen get a 3D pass before
 * their 2D paint, using the Graphics3D and camera that initRenderer builds once; before that they
 * are painted in 2D only. Key and pointer presses also feed a digit string that, once long enough,
 * yields an id stored under "UUID". A stored id found by the constructor switches this collection
 * off.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.DynamicArray;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Model3D;
import com.renderedideas.platform.SoundPlayer;
import com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Transform;

public final class Game {

    /**
     * Must run before screens are built: they read screenWidth and screenHeight, and HelpScreen
     * fixes a static speed from the width when its class loads.
     */
    public Game() {
        screenWidth = GameMIDlet.instance.getWidth();
        screenHeight = GameMIDlet.instance.getHeight();
        SoundPlayer.load("/audio/click.wav");
        platformReady = Model3D.isAvailable();
        uuidReady = Storage.getString("UUID") != null;
    }

    public static void update() {
        // Scene exceptions are printed and swallowed, so one failing frame does not end the
        // caller's loop.
        try {
            if (currentCanvas != null) {
                currentCanvas.update();
            } else {
                Debug.print("Game.update:->currentCanvas null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void paint(Graphics g, float interpolatedTime) {
        try {
            if (currentCanvas != null) {
                // preRender draws on the 2D Graphics first. render3D then draws through
                // Graphics3D, bound to the same target with a full-screen viewport and the shared
                // camera. The scene's paint follows, so 2D output lands above 3D.
                if (graphics3D != null && (currentCanvas instanceof Scene3DScreen)) {
                    Scene3DScreen threeDScene = (Scene3DScreen) currentCanvas;
                    threeDScene.preRender(g);
                    graphics3D.bindTarget(g, false, 0);
                    graphics3D.setViewport(0, 0, screenWidth, screenHeight);
                    graphics3D.setCamera(camera, cameraTransform);
                    threeDScene.render3D(graphics3D);
                    graphics3D.releaseTarget();
                    graphics3D.bindTarget(g, false, 0);
                    graphics3D.setViewport(0, 0, screenWidth, screenHeight);
                    graphics3D.setCamera(camera, cameraTransform);
                    graphics3D.releaseTarget();
                }
                currentCanvas.paint(g);
            } else {
                Debug.print("Game.paint:->currentCanvas null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pause, resume, keyRepeated and commandAction only log when no scene is set.
     */
    public static void pause() {
        if (currentCanvas != null) {
            return;
        } else {
            Debug.print("Game.pause:->currentCanvas null");
            return;
        }
    }

    public static void resume() {
        if (currentCanvas != null) {
            return;
        }
        Debug.print("Game.resume:->currentCanvas null");
    }

    public final void keyPressed(int keyCode) {
        if (currentCanvas != null) {
            currentCanvas.onKeyPressed(keyCode);
        } else {
            Debug.print("Game.keyPressed:->currentCanvas null");
        }
        // The key code is passed as both coordinates, so its digits are added twice.
        appendUuidSeed(keyCode, keyCode);
    }

    public static void keyReleased(int keyCode) {
        if (currentCanvas != null) {
            currentCanvas.onKeyReleased(keyCode);
        } else {
            Debug.print("Game.keyReleased:->currentCanvas null");
        }
    }

    public static void keyRepeated(int keyCode) {
        if (currentCanvas != null) {
            return;
        }
        Debug.print("Game.keyRepeated:->currentCanvas null");
    }

    public static void pointerDragged(int eventType, int x, int y) {
        if (currentCanvas != null) {
            currentCanvas.onPointerDragged(x, y);
        } else {
            Debug.print("Game.pointerDragged:->currentCanvas null");
        }
    }

    public final void pointerPressed(int eventType, int x, int y) {
        if (currentCanvas != null) {
            currentCanvas.onPointerPressed(x, y);
        } else {
            Debug.print("Game.pointerPressed:->currentCanvas null");
        }
        appendUuidSeed(x, y);
    }

    public static void pointerReleased(int eventType, int x, int y) {
        if (currentCanvas != null) {
            currentCanvas.onPointerReleased(x, y);
        } else {
            Debug.print("Game.pointerReleased:->currentCanvas null");
        }
    }

    public static void handleSwipe(int keyCode) {
        if (currentCanvas != null) {
            currentCanvas.onCommand(keyCode);
        } else {
            Debug.print("Game.handleSwipe:->currentCanvas null");
        }
    }

    public static void onBackKey() {
        if (currentCanvas != null) {
            currentCanvas.onBackKey();
        } else {
            Debug.print("Game.onBackKey:->currentCanvas null");
        }
    }

    public static void commandAction(Command c) {
        if (currentCanvas != null) {
            return;
        }
        Debug.print("Game.commandAction:->currentCanvas null");
    }

    // Collects input coordinates until the seed is long enough, then derives and stores the id once.
    private static void appendUuidSeed(int x, int y) {
        // Digits join without separators: presses at (120, 45) then (30, 200) give 12045 and then
        // 1204530200. A further press at (5, 5) makes 12 characters, and the id is made on the
        // first append that passes 13.
        if (!uuidReady) {
            uuidSeed = (new StringBuffer()).append(uuidSeed).append(x).append(y).toString();
        }
        if (!uuidReady && uuidSeed.length() > 13) {
            uuid = Model3D.makeUuid(uuidSeed);
            uuidReady = true;
            // Storing it lets a later Game constructor find it and skip collection.
            Storage.setString("UUID", uuid);
        }
    }

    public static void initRenderer() {
        // If a later step throws, graphics3D is already set, so setup is not retried.
        if (graphics3D != null) {
            return;
        }
        try {
            graphics3D = Graphics3D.getInstance();
            cameraTransform = new Transform();
            camera = new Camera();
            // The projection gets half-screen bounds in x and y and depth 1 to -1, and is then
            // translated by minus half the screen width and height.
            Transform projectionTransform = GeometryUtils.orthoProjection(Game.screenWidth / 2, -Game.screenWidth / 2, -Game.screenHeight / 2, Game.screenHeight / 2, 1.0F, -1F);
            projectionTransform.postTranslate(-Game.screenWidth / 2, -Game.screenHeight / 2, 0.0F);
            camera.setGeneric(projectionTransform);
            light = new Light();
            // 128 is Light.AMBIENT in M3G, so this light has no direction.
            light.setMode(128);
            light.setColor(0xffffff);
            light.setIntensity(10F);
            Bitmap.planeModel = new Model3D("donotdelete/plane/", null, null, null, null, null, true);
            CompositingMode compositingMode = new CompositingMode();
            // 64 is CompositingMode.ALPHA, which gives the shared plane model's first appearance
            // alpha blending.
            compositingMode.setBlending(64);
            Bitmap.planeModel.appearances[0].setCompositingMode(compositingMode);
            // The rebuilt arrays return in fixed order (vertices at 0, texture coordinates at 1
            // and indices at 2) and replace Bitmap's static plane data.
            DynamicArray meshArrays = GeometryUtils.buildIndexedMesh(Bitmap.planeVertices, Bitmap.planeTexCoords, Bitmap.planeIndices);
            Bitmap.planeVertices = (short[]) meshArrays.get(0);
            Bitmap.planeTexCoords = (short[]) meshArrays.get(1);
            Bitmap.planeIndices = (int[]) meshArrays.get(2);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures surface as a message from Model3D.showError rather than reaching the
            // caller.
            Model3D.showError("An error has occurred. Please restart your phone to play this game.");
        }
    }

    public static void exitGame() {
        ScreenManager.initGame();
    }
    public static int screenWidth;
    public static int screenHeight;
    public static boolean platformReady;
    /**
     * Target of every dispatch above, each of which checks it for null.
     */
    public static GameScene currentCanvas;
    private static boolean uuidReady = false;
    private static String uuidSeed = "";
    private static String uuid = "";
    private static Graphics3D graphics3D = null;
    private static Light light;
    private static Camera camera = null;
    private static Transform cameraTransform;

    static {
        GeometryUtils.makeDepthVector(0.0F, 0.0F, 1.0F);
        GeometryUtils.makeDepthVector(0.0F, 0.0F, 0.0F);
    }
}
