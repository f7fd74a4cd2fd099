/*
 * Static helpers over flat vertex arrays that hold three shorts (x, y, z) per vertex. They scale
 * or shift every vertex into a new array, measure the extent along each axis, build an
 * orthographic M3G Transform, and expand indexed triangles into unindexed vertex and texture
 * arrays. Methods that step by three expect the array length to be a multiple of three.
 */
package unnamed;

import com.renderedideas.platform.DynamicArray;

import javax.microedition.m3g.Transform;

public final class GeometryUtils {
    public static float[] makeVector3(float x, float y, float z) {
        float[] v = {x, y, z};
        return v;
    }

    /**
     * Multiplies each component by the matching scale factor into a new array and truncates toward
     * zero; e.g. (100, -50, 7) with scale (0.5, 2, 1) gives (50, -100, 7). A length that is not a
     * multiple of three throws ArrayIndexOutOfBoundsException.
     */
    public static short[] scaleVertices(short[] vertices, float[] scale) {
        short[] result = new short[vertices.length];

        for (int i = 0; i < vertices.length; i += 3) {
            result[i] = (short) (vertices[i] * scale[0]);
            result[i + 1] = (short) (vertices[i + 1] * scale[1]);
            result[i + 2] = (short) (vertices[i + 2] * scale[2]);
        }

        return result;
    }

    /**
     * Offsets are in units of 255; e.g. an x offset of 0.5 adds 127.5, so x 10 becomes 137.5 and
     * is truncated to 137.
     */
    public static short[] offsetVertices(short[] vertices, float[] offset) {
        short[] result = new short[vertices.length];

        for (int i = 0; i < vertices.length; i += 3) {
            result[i] = (short) ((float) vertices[i] + offset[0] * 255);
            result[i + 1] = (short) ((float) vertices[i + 1] + offset[1] * 255);
            result[i + 2] = (short) ((float) vertices[i + 2] + offset[2] * 255);
        }

        return result;
    }

    /**
     * For each axis, returns (max - min) / 128 over that axis's components; e.g. x values 256, 0
     * and -128 give 384 / 128 = 3.0. At least three elements are required.
     */
    public static float[] computeBoundsSize(short[] vertices) {
        float[] size = new float[3];

        short v;
        short maxX = vertices[0];
        for (int i = 3; i < vertices.length; i += 3) {
            if (vertices[i] > maxX) {
                maxX = vertices[i];
            }
        }
        v = maxX;

        // In this second pass maxX tracks the minimum x, while v still holds the maximum.
        maxX = vertices[0];
        for (int i = 3; i < vertices.length; i += 3) {
            if (vertices[i] < maxX) {
                maxX = vertices[i];
            }
        }
        size[0] = (float) (v - maxX) / 128;

        short maxY = vertices[1];
        for (int i = 4; i < vertices.length; i += 3) {
            if (vertices[i] > maxY) {
                maxY = vertices[i];
            }
        }
        v = maxY;

        maxY = vertices[1];
        for (int i = 4; i < vertices.length; i += 3) {
            if (vertices[i] < maxY) {
                maxY = vertices[i];
            }
        }
        size[1] = (float) (v - maxY) / 128;


        short maxZ = vertices[2];
        for (int i = 5; i < vertices.length; i += 3) {
            if (vertices[i] > maxZ) {
                maxZ = vertices[i];
            }
        }
        v = maxZ;

        maxZ = vertices[2];
        for (int i = 5; i < vertices.length; i += 3) {
            if (vertices[i] < maxZ) {
                maxZ = vertices[i];
            }
        }
        size[2] = (float) (v - maxZ) / 128;


        return size;
    }


    /**
     * Returns (0, 0, z); the x and y arguments are overwritten.
     */
    public static float[] makeDepthVector(float x, float y, float z) {
        float[] v = {x, y, z};
        v[0] = 0;
        v[1] = 0;
        v[2] = z;
        return v;
    }

    /**
     * Fills the 16 floats in row-major order. The diagonal is 2/(left-right), 2/(top-bottom), -1
     * and 1, and the translation column is -(l+r)/(l-r) and -(t+b)/(t-b). E.g. left 0 and right
     * 240 give a00 -1/120 and p[3] 1, so x 0 maps to 1 and x 240 maps to -1.
     */
    public static Transform orthoProjection(float left, float right, float top, float bottom, float near, float far) {
        float a00 = 2 / (left - right);
        float a11 = 2 / (top - bottom);
        float a22 = 1;
        float a03 = (left + right) / (left - right);
        float a13 = (top + bottom) / (top - bottom);
        float[] p = new float[16];
        p[0] = a00;
        p[1] = 0;
        p[2] = 0;
        p[3] = -a03;
        p[4] = 0;
        p[5] = a11;
        p[6] = 0;
        p[7] = -a13;
        p[8] = 0;
        p[9] = 0;
        p[10] = -a22;
        p[11] = 0;
        p[12] = 0;
        p[13] = 0;
        p[14] = 0;
        p[15] = a22;
        Transform ortho = new Transform();
        ortho.set(p);
        return ortho;
    }

    // Builds a flat triangle mesh by expanding indexed vertices and texture coordinates.
    public static DynamicArray buildIndexedMesh(short[] vertices, short[] textureCoordinates, int[] indices) {
        // Copy the vertices from the vertices array, according to the order of the indices array.
        short[] mappedVertices = new short[indices.length * 3];
        // Each index copies that vertex's three shorts and two texture shorts, so indices {0, 2,
        // 1} produce vertices v0, v2, v1. An index repeated by neighbouring triangles is
        // duplicated, not shared.
        int vertexCount = 0;
        short[] mappedTexture = new short[indices.length * 2];
        int textureCount = 0;

        for (int currentIndex = 0; currentIndex < indices.length; currentIndex++) {
            mappedVertices[vertexCount++] = vertices[indices[currentIndex] * 3];
            mappedVertices[vertexCount++] = vertices[indices[currentIndex] * 3 + 1];
            mappedVertices[vertexCount++] = vertices[indices[currentIndex] * 3 + 2];

            mappedTexture[textureCount++] = textureCoordinates[indices[currentIndex] * 2];
            mappedTexture[textureCount++] = textureCoordinates[indices[currentIndex] * 2 + 1];
        }

        // One strip length per triangle.
        int[] mappedIndices = new int[indices.length / 3];
        // indices.length / 3 truncates, so one or two trailing indices still get copied vertices
        // but no strip length.
        for (int currentIndex = 0; currentIndex < mappedIndices.length; currentIndex++) {
            mappedIndices[currentIndex] = 3;   // Each triangle is a strip of three vertices.
        }

        // Generate the mesh data.
        DynamicArray mesh = new DynamicArray(3);
        // Vertices, texture coordinates and strip lengths are added in this order.
        mesh.add(mappedVertices);
        mesh.add(mappedTexture);
        mesh.add(mappedIndices);

        return mesh;
    }
}
