package com.renderedideas.platform;

import unnamed.Strings;

/**
 * The game's saved data: string values by key, kept in the device's record store.
 */
public final class Storage {
    private static Strings store;

    public static String getString(String key) {
        return (String) store().get(key);
    }

    public static void setString(String key, String value) {
        store().put(key, value);
        store.save();
    }

    private static Strings store() {
        if (store == null) {
            store = new Strings("ZombieOutbreak3D");
        }
        return store;
    }
}
