package unnamed;

import java.util.Timer;

import com.renderedideas.platform.GameMIDlet;

/**
 * Runs the game loop: every 33 ms the game is updated and the canvas repainted.
 */
public final class GameTimerHost {
    private Timer timer = new Timer();

    public GameTimerHost() {
        timer.schedule(new AlarmTask(this), 0, 33);
    }

    public final void stop() {
        timer.cancel();
    }

    static void tick(GameTimerHost owner) {
        Game.update();
        GameMIDlet.instance.gameCanvas.repaint();
    }
}
