/*
 * Starts the game on the first startApp: makes the full-screen canvas current, builds the Game,
 * initializes screens, starts the timer that drives updates and repaints, then tries to set up
 * in-app purchases. The static instance lets other classes reach the display, the canvas and
 * platformRequest. The class also hosts a feedback text box whose Send command hands a mailto
 * request to the device, and destroyApp stops the game loop.
 */
package com.renderedideas.platform;

import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.GameTimerHost;
import unnamed.GestureHandler;
import unnamed.IapProvider;
import unnamed.ScreenManager;

/**
 * The start: shows the game's canvas, creates the game and runs its loop.
 */
public class GameMIDlet extends MIDlet implements CommandListener {
    private static final String SUPPORT_ADDRESS = "support@studio.example";

    public static GameMIDlet instance;
    public static boolean iap;
    public static Tracker tracker = new Tracker();
    public MainCanvas gameCanvas;
    public Random random = new Random();
    private GameTimerHost timerHost;
    private TextBox feedbackForm;
    private Command sendCommand;

    protected void startApp() {
        // startApp runs again when the app resumes from pause, so once the canvas exists nothing
        // is rebuilt.
        if (gameCanvas != null) {
            return;
        }
        // Set first so that any code reaching GameMIDlet.instance during the setup below finds
        // this MIDlet.
        instance = this;
        gameCanvas = new MainCanvas();
        Display.getDisplay(this).setCurrent(gameCanvas);
        // The canvas exists before the Game is built, so getWidth and getHeight, which read it,
        // work during setup.
        gameCanvas.game = new Game();
        ScreenManager.initGame();
        // Created after the game and screens because its timer fires its first tick at once,
        // calling Game.update.
        timerHost = new GameTimerHost();
        try {
            // Purchase support is optional: if its class is missing, the message is printed and
            // the game carries on.
            IapProvider.createProvider();
        } catch (ClassNotFoundException e) {
            Debug.print(e.getMessage());
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // Guards against destroyApp arriving before startApp created the timer.
        if (timerHost != null) {
            timerHost.stop();
        }
    }

    public int getWidth() {
        return gameCanvas.getWidth();
    }

    public int getHeight() {
        return gameCanvas.getHeight();
    }

    public boolean isTouchSupported() {
        return gameCanvas.hasPointerEvents();
    }

    public void exit() {
        // notifyDestroyed does not call destroyApp, so the timer is stopped here first.
        destroyApp(true);
        notifyDestroyed();
    }

    public void enableGestures() {
        GestureHandler.isGestureAvailable();
    }

    public void disableGestures() {
        if (GestureHandler.instance != null) {
            GestureHandler.instance.processGestures();
            GestureHandler.instance = null;
        }
    }

    // A text box for the player's feedback: Send mails it to support, Back returns to the game.
    public void showFeedbackForm() {
        feedbackForm = new TextBox("Feedback", "", 500, TextField.ANY);
        sendCommand = new Command("Send", Command.OK, 1);
        feedbackForm.addCommand(sendCommand);
        feedbackForm.addCommand(new Command("Back", Command.BACK, 1));
        feedbackForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(feedbackForm);
    }

    public void commandAction(Command c, Displayable d) {
        // Only Send mails the text; any other command, such as Back, goes straight to closing the
        // form. A device that cannot handle mailto only prints the failure.
        if (c == sendCommand) {
            try {
                platformRequest("mailto:" + SUPPORT_ADDRESS + "?subject=Feedback&body=" + encode(feedbackForm.getString()));
            } catch (ConnectionNotFoundException e) {
                Debug.print("Cannot send feedback: " + e);
            }
        }
        // Both paths drop the form and give the screen back to the canvas.
        feedbackForm = null;
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    // The text as a URI part: letters, digits and -_.~ stay, every other UTF-8 byte becomes %XX.
    private static String encode(String text) {
        StringBuffer out = new StringBuffer();
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Falls back to the device's default encoding if UTF-8 is not supported.
            bytes = text.getBytes();
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking makes the byte unsigned, 0 to 255, so b >> 4 and b & 15 each index one of
            // the 16 hex digits.
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) >= 0) {
                out.append((char) b);
            } else {
                // Example: a space is byte 0x20, written %20; é is the UTF-8 bytes C3 A9, written
                // %C3%A9.
                out.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
            }
        }
        return out.toString();
    }
}
