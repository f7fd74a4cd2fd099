/*
 * Small math and string helpers: table-based trigonometry over whole degrees, clamping, growing
 * arrays by one row, splitting strings and rotating offsets. The three tables hold sine, cosine
 * and tangent for 0 to 90 degrees only. sinDegrees and cosDegrees fold larger angles into that
 * range by calling each other. angleBetween finds an angle by searching the tangent table and then
 * moving it into the right quadrant. offsetX and offsetY rotate a scaled offset about an origin
 * using the folded sine and cosine.
 */
package unnamed;

import com.renderedideas.platform.DynamicArray;
import com.renderedideas.platform.Frame;

public final class GameMath {
    private static float[] sinTable;
    private static float[] cosTable;
    private static float[] tanTable;

    static {
        // Index i holds the value for i degrees, and 91 slots cover 0 to 90 inclusive.
        sinTable = new float[91];
        cosTable = new float[91];
        tanTable = new float[91];
        for (int i = 0; i <= 90; i++) {
            sinTable[i] = (float) Math.sin(Math.toRadians(i));
            cosTable[i] = (float) Math.cos(Math.toRadians(i));
            tanTable[i] = (float) Math.tan(Math.toRadians(i));
        }
    }

    /**
     * min is tested first, so when min is greater than max, values below min return min and values
     * above max return max.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * The result is always exactly one row longer than rows, whatever size is passed, and its last
     * row stays null until the caller fills it.
     */
    public static int[][] expandIntRows(int[][] rows, int newSize) {
        int[][] newRows = new int[rows.length + 1][];
        System.arraycopy(rows, 0, newRows, 0, rows.length);
        return newRows;
    }

    /**
     * Like expandIntRows, this grows the array by exactly one null row at the end, whatever size
     * is passed.
     */
    public static Frame[][] expandFrameRows(Frame[][] nodes, int size) {
        Frame[][] newNodes = new Frame[nodes.length + 1][];
        System.arraycopy(nodes, 0, newNodes, 0, nodes.length);
        return newNodes;
    }

    /**
     * Above 90 degrees this uses sin(a) = cos(a - 90), so 120 reads cos(30), about 0.866. The int
     * cast drops any fraction, so 45.9 reads the entry for 45.
     */
    private static float sinDegrees(float degrees) {
        float norm;
        if ((norm = normalizeDegrees(degrees)) > 90.0f) {
            return cosDegrees(norm - 90.0f);
        }
        return sinTable[(int) norm];
    }

    /**
     * Above 90 degrees this uses cos(a) = -sin(a - 90), so 150 gives -sin(60), about -0.866. Each
     * call between the two functions removes 90 degrees, so 359 ends at sin(89) after three extra
     * calls.
     */
    private static float cosDegrees(float degrees) {
        float norm;
        if ((norm = normalizeDegrees(degrees)) > 90.0f) {
            return -sinDegrees(norm - 90.0f);
        }
        return cosTable[(int) norm];
    }

    /**
     * Maps the angle into [0, 360). For a negative angle, (int)(-a / 360 + 1) multiples of 360 are
     * added: -30 gives 1 and becomes 330, while -360 adds 720, reaches exactly 360 and is reset to
     * 0.
     */
    private static float normalizeDegrees(float degrees) {
        if (degrees >= 360.0f) {
            degrees -= (float) ((((int) (degrees / 360.0f)) * 360));
        }
        if (degrees < 0.0f) {
            float norm;
            if ((norm = degrees + (float) ((360 * (((int) ((-degrees / 360.0f) + 1.0f)))))) == 360.0f) {
                norm = 0.0f;
            }
            degrees = norm;
        }
        return degrees;
    }

    /**
     * Returns the direction of the vector from `to` to `from` in whole degrees. When the
     * normalised x component is zero or NaN (NaN happens when the points are equal), the search is
     * skipped and 90 is used. For example, direction (-1, 1) gives ratio 1, which is found at
     * entry 45, and the dx < 0, dy > 0 case turns that into 180 - 45 = 135.
     */
    public static double angleBetween(Vector2 from, Vector2 to) {
        int angle;
        Direction direction;
        float magnitude = 1.0f / (float) Math.sqrt((direction = new Direction(from.x - to.x, from.y - to.y)).dx * direction.dx +
                direction.dy * direction.dy);
        direction.dx *= magnitude;
        direction.dy *= magnitude;
        if (direction.dx != 0.0f && !Float.isNaN(direction.dx)) {
            float ratio = Math.abs(direction.dy / direction.dx);
            float[] tanValues = tanTable;
            int start = 0;
            int end = tanValues.length - 1;
            // Binary search for the tangent table entry nearest to the ratio; its index is the angle in degrees
            while (true) {
                if (start > end) {
                    angle = -1;
                    break;
                }
                int mid = (start + end) / 2;
                if (ratio == tanValues[mid]) {
                    angle = mid;
                    break;
                }
                // After a bound moves, the ratio is compared with the neighbouring entry, and if
                // it lies between the two, the closer table value wins. For example, 0.5 lies
                // between tan 26 (about 0.488) and tan 27 (about 0.510), and 27 is chosen because
                // it is nearer.
                if (ratio > tanValues[mid]) {
                    start = mid + 1;
                    if (ratio < tanValues[start]) {
                        if (tanValues[start] - ratio < ratio - tanValues[mid]) {
                            angle = start;
                            break;
                        }
                        angle = mid;
                        break;
                    }
                } else if (ratio < tanValues[mid]) {
                    end = mid - 1;
                    if (ratio > tanValues[end]) {
                        if (ratio - tanValues[end] < tanValues[mid] - ratio) {
                            angle = end;
                            break;
                        }
                        angle = mid;
                        break;
                    }
                }
            }
        } else {
            angle = 90;
        }
        int result = angle;
        // The table angle comes from |dy/dx| and is first-quadrant only, so the signs move it: 30
        // becomes 150, 210 or 330.
        if (direction.dx < 0.0f && direction.dy > 0.0f) {
            return 180 - result;
        }
        if (direction.dx < 0.0f && direction.dy < 0.0f) {
            return result + 180;
        }
        if (direction.dx > 0.0f && direction.dy < 0.0f) {
            return 360 - result;
        }
        return result;
    }

    /**
     * Splits at every occurrence of delim and keeps empty pieces: "a,,b" gives a, an empty string
     * and b, and input without delim gives one element. delim must not be empty.
     */
    public static String[] splitString(String input, String delim) {
        DynamicArray list = new DynamicArray();
        int index;
        while ((index = input.indexOf(delim)) != -1) {
            list.add(input.substring(0, index));
            input = input.substring(index + delim.length());
        }
        list.add(input);
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = (String) list.get(i);
        }
        return result;
    }


    /**
     * At angle 0 the result is originX + (width - originX) * offsetX. Because the angle goes
     * through the table functions, it is cut to whole degrees.
     */
    public static float offsetX(float originX, float originY, float width, float height, float angleDeg, float offsetX, float offsetY) {
        return originX + ((width - originX) * offsetX * GameMath.cosDegrees(angleDeg)) + ((height - originY) * offsetY * GameMath.sinDegrees(angleDeg));
    }

    /**
     * At angle 0 the result is originY + (height - originY) * offsetY, and at 90 it is originY -
     * (width - originX) * offsetX.
     */
    public static float offsetY(float originX, float originY, float width, float height, float angleDeg, float offsetX, float offsetY) {
        return originY - ((width - originX) * offsetX * GameMath.sinDegrees(angleDeg)) + ((height - originY) * offsetY * GameMath.cosDegrees(angleDeg));
    }
}
