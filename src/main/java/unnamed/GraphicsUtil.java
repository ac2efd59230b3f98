package unnamed;

/**
 * Conversions between screen points and scene points through the canvas camera and scale, and
 * the mirroring factors: a mirrored node is flipped left to right.
 */
public final class GraphicsUtil {
    /**
     * The scene point shown at screen point (x, y).
     */
    public static Point toPoint(float x, float y) {
        Canvas g = Canvas.getInstance();
        Camera cam = g.getCamera();
        return new Point(x / g.getScale() + cam.x, y / g.getScale() + cam.y);
    }

    /**
     * Moves scene point p, in place, to the screen point where it is shown.
     */
    public static void toScreen(Vec2 p) {
        Canvas g = Canvas.getInstance();
        Camera cam = g.getCamera();
        p.set((p.x - cam.x) * g.getScale(), (p.y - cam.y) * g.getScale());
    }

    public static float getMirrorX() {
        return -1;
    }

    public static float getMirrorY() {
        return 1;
    }
}
