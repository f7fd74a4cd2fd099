/*
 * Reads a whole resource from the root of the application's resources, 256 bytes at a time, and
 * returns it decoded as UTF-8 text.
 */
package com.renderedideas.platform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text resources shipped with the game.
 */
public final class ResourceLoader {

    public static String loadText(String path) {
        InputStream in = ResourceLoader.class.getResourceAsStream("/" + path);
        // A missing resource and a failed read both surface as unchecked RuntimeException, so
        // callers need no try block.
        if (in == null) {
            throw new RuntimeException("Missing resource: " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + path + ": " + e);
        }
    }
}
