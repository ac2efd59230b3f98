/*
 * Casts Math's double results to float and keeps one shared Random, so all randomRange calls draw
 * from one sequence.
 */
package unnamed;

import java.util.Random;

/**
 * Float maths for angles, random values and ratios.
 */
public final class MathUtil {
    private static final Random random = new Random();

    public static float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    public static float toRadians(float degrees) {
        return (float) Math.toRadians(degrees);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    /**
     * A uniform random value from min up to max.
     */
    public static float randomRange(float min, float max) {
        // nextFloat lies in [0, 1), so min can come out but max cannot; randomRange(-10, 10) with
        // a draw of 0.25 gives -10 + 0.25 * 20 = -5.
        return min + random.nextFloat() * (max - min);
    }

    public static float aspectRatio(int width, int height) {
        // The cast comes before the division, so this is a float division: 16 and 9 give about
        // 1.78, not 1.
        return (float) width / height;
    }

    public static float rangeRatio(float rangeX, float rangeY) {
        return rangeX / rangeY;
    }
}
