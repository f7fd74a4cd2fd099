package com.renderedideas.platform;

/**
 * The analytics tracker; its session's id names this run of the game.
 */
public final class Tracker {
    public final Session session = new Session();

    public static final class Session {
        private final long id = System.currentTimeMillis();

        public long getId() {
            return id;
        }
    }
}
