/*
 * Draws animation frames either flat, through Bitmap's 2D helper, or as a textured quad through
 * Mobile 3D Graphics. The quad's vertex buffer and triangle data are built once from Bitmap's
 * plane arrays on the first 3D draw and kept in static fields for every later call. The texture is
 * set on the first appearance of Bitmap.planeModel.
 */
package com.renderedideas.platform;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

/**
 * Draws animation frames, flat or as scaled quads in 3D.
 */
public final class Renderer {
    private static VertexBuffer plane;
    private static TriangleStripArray planeTriangles;

    public static void drawImage(Graphics g, Frame frame, int x, int y) {
        Bitmap.drawBitmap(g, frame, x, y);
    }

    // The frame as a textured quad at (x, y, z), scaled from its own size.
    public static void drawTransformedImage(Graphics3D g3d, Frame frame, float x, float y, float z, float scaleX, float scaleY) {
        // Built lazily on first use: 12 vertex shorts / 3 = 4 positions of 3 components, and 8
        // texture shorts / 2 = 4 pairs, each component 2 bytes.
        if (plane == null) {
            VertexArray positions = new VertexArray(Bitmap.planeVertices.length / 3, 3, 2);
            positions.set(0, Bitmap.planeVertices.length / 3, Bitmap.planeVertices);
            VertexArray texCoords = new VertexArray(Bitmap.planeTexCoords.length / 2, 2, 2);
            texCoords.set(0, Bitmap.planeTexCoords.length / 2, Bitmap.planeTexCoords);
            plane = new VertexBuffer();
            // Scale 1 and no bias keep the short values as they are, so the quad spans 0 to 1.
            plane.setPositions(positions, 1.0f, null);
            plane.setTexCoords(0, texCoords, 1.0f, null);
            planeTriangles = new TriangleStripArray(0, Bitmap.planeIndices);
        }
        // A new texture is made from the frame's image on each call and replaces the previous one
        // on the shared appearance.
        Bitmap.planeModel.appearances[0].setTexture(0, new Texture2D(new Image2D(Image2D.RGBA, frame.image.image)));
        Transform transform = new Transform();
        // Translating before scaling puts the quad's (0, 0) corner at (x, y, z) and stretches it
        // to frame size: a 32 by 16 frame with scales 0.5 and 2 becomes 16 by 32 units.
        transform.postTranslate(x, y, z);
        transform.postScale(frame.width * scaleX, frame.height * scaleY, 1.0f);
        g3d.render(plane, planeTriangles, Bitmap.planeModel.appearances[0], transform);
    }
}
