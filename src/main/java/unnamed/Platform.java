package unnamed;

/**
 * The device clock, read once per frame, and what the device offers.
 */
public class Platform {
    /** The app's context, set by the start; EventBus broadcasts through it. */
    public static android.content.Context context;
    /** Frames per second of the last frame, 0 before the second frame. */
    public static int performance;
    public static boolean touchAvailable = true;

    static final long startMillis = System.currentTimeMillis();
    static float time;
    static float delta;

    /**
     * Starts a frame: now() becomes the milliseconds since start, and frameDelta() the
     * milliseconds since the last frame.
     */
    public static void nextFrame() {
        float t = System.currentTimeMillis() - startMillis;
        delta = t - time;
        time = t;
        performance = delta > 0 ? Math.round(1000 / delta) : 0;
    }

    /**
     * Milliseconds since start, as of the current frame.
     */
    public static float now() {
        return time;
    }

    public static float frameDelta() {
        return delta;
    }

    public static boolean isTouchAvailable() {
        return touchAvailable;
    }
}
