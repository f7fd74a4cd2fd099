package com.renderedideas.platform;

/**
 * Debug output: one line on standard output.
 */
public final class Debug {

    public static void print(String message) {
        System.out.println(message);
    }
}
