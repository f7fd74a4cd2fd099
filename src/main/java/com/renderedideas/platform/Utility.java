/*
 * Holds a shared random generator, a sleep that ignores interruption, a garbage-collection
 * request, and two dialogs shown over the game canvas through GameMIDlet.instance. showAlert
 * returns at once, and the display goes back to the canvas when the player dismisses the alert.
 * showConfirm waits for Yes or No and then restores the canvas itself.
 */
package com.renderedideas.platform;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Random numbers, sleeping, and the game's message and Yes/No dialogs.
 */
public final class Utility {
    private static final Random random = new Random();

    public static int getRandom(int n) {
        // n must be positive, and the result lies in 0 to n - 1, so getRandom(6) gives 0 to 5.
        return random.nextInt(n);
    }

    public static void sleep(long ms) {
        try {
            // An interrupt ends the sleep early without any signal to the caller.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public static void collectGarbage() {
        System.gc();
    }

    public static void showAlert(String title, String text) {
        Alert alert = new Alert(title, text, null, AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        // With no timeout the alert stays until dismissed, and the display then moves to the game
        // canvas.
        Display.getDisplay(GameMIDlet.instance).setCurrent(alert, GameMIDlet.instance.gameCanvas);
    }

    // Shows the question with Yes and No, and blocks until the player answers.
    public static boolean showConfirm(String title, String text) {
        final Command yes = new Command("Yes", Command.OK, 1);
        final Command[] answer = new Command[1];
        final Alert alert = new Alert(title, text, null, AlertType.CONFIRMATION);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(yes);
        alert.addCommand(new Command("No", Command.CANCEL, 1));
        alert.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                synchronized (answer) {
                    answer[0] = c;
                    answer.notify();
                }
            }
        });
        Display display = Display.getDisplay(GameMIDlet.instance);
        display.setCurrent(alert);
        // The wait ends only when the listener stores a command, so the calling thread must not be
        // the one that delivers command events. Interrupts are ignored and the wait resumes.
        synchronized (answer) {
            while (answer[0] == null) {
                try {
                    answer.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        display.setCurrent(GameMIDlet.instance.gameCanvas);
        // Any command other than Yes, that is No, gives false.
        return answer[0] == yes;
    }
}
