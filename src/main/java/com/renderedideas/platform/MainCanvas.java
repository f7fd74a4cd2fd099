/*
 * Receives the device's paint, key, pointer, visibility and command callbacks and forwards them to
 * Game, mostly through static methods and a few through the game instance that GameMIDlet assigns.
 * Keys are first translated to the game's own codes, and keys with no translation are dropped.
 * Pointer events are sent as pointer 0, and hiding or showing the canvas pauses or resumes the
 * game.
 */
package com.renderedideas.platform;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.Game;

/**
 * The game's full-screen canvas: hands paint, keys, pointer events and commands to the game.
 */
public final class MainCanvas extends Canvas implements CommandListener {
    /**
     * Assigned by GameMIDlet right after the canvas is made current; keyPressed and pointerPressed
     * use it.
     */
    Game game;

    MainCanvas() {
        setFullScreenMode(true);
        // A Back command, whose presses commandAction routes to Game.onBackKey.
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    public final void initialize() {
        setFullScreenMode(true);
    }

    protected final void paint(Graphics g) {
        Game.paint(g, 0.0f);
    }

    protected final void keyPressed(int keyCode) {
        int code = translate(keyCode);
        // Code 0 means the key has no game meaning, so it is not passed on.
        if (code != 0) {
            game.keyPressed(code);
        }
    }

    protected final void keyReleased(int keyCode) {
        int code = translate(keyCode);
        if (code != 0) {
            Game.keyReleased(code);
        }
    }

    protected final void pointerPressed(int x, int y) {
        game.pointerPressed(0, x, y);
    }

    protected final void pointerDragged(int x, int y) {
        Game.pointerDragged(0, x, y);
    }

    protected final void pointerReleased(int x, int y) {
        Game.pointerReleased(0, x, y);
    }

    protected final void hideNotify() {
        Game.pause();
    }

    protected final void showNotify() {
        Game.resume();
    }

    public final void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.BACK) {
            Game.onBackKey();
        } else {
            Game.commandAction(c);
        }
    }

    // The game's key code for a device key (soft keys, then number keys, then game actions), or 0.
    private int translate(int keyCode) {
        // Direct key codes are checked first, so a number key never falls through to its game
        // action: on a device where 2 is also UP, pressing 2 gives 114, not 105.
        switch (keyCode) {
            case -6:
                return 101;
            case -7:
                return 102;
            case KEY_NUM5:
                return 103;
            case KEY_NUM0:
                return 104;
            case KEY_NUM7:
                return 106;
            case KEY_NUM9:
                return 110;
            case KEY_NUM1:
                return 112;
            case KEY_NUM3:
                return 113;
            case KEY_NUM2:
                return 114;
            case KEY_NUM8:
                return 115;
            case KEY_NUM4:
                return 116;
            case KEY_NUM6:
                return 117;
            default:
                break;
        }
        int action;
        try {
            // getGameAction throws IllegalArgumentException for a code that is not a valid key,
            // which is treated as no key.
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        switch (action) {
            case UP:
                return 105;
            case DOWN:
                return 111;
            case LEFT:
                return 107;
            case RIGHT:
                return 109;
            case FIRE:
                return 108;
            default:
                return 0;
        }
    }
}
