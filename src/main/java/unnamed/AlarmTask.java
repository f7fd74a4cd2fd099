/*
 * Forwards each timer firing to GameTimerHost.tick for the host passed at construction; the clock
 * reads in both methods discard their results.
 */
package unnamed;

import java.util.TimerTask;

final class AlarmTask extends TimerTask {
    private final GameTimerHost owner;

    private AlarmTask(GameTimerHost owner, byte ignored) {
        this.owner = owner;
        System.currentTimeMillis();
    }

    public final void run() {
        GameTimerHost.tick(this.owner);
        System.currentTimeMillis();
    }

    AlarmTask(GameTimerHost owner) {
        this(owner, (byte) 0);
    }
}
