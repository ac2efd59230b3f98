package unnamed;

import java.util.Vector;

/**
 * Stand-in for the game's GPU renderer (its canvas). It keeps the real transform state
 * (translate, rotate in degrees, scale, save/restore, camera and screen scale), the render target
 * and viewport stacks, and prints one line per drawing call with its points mapped to screen
 * (or render texture) coordinates, rounded to whole pixels. It draws no pixels.
 */
public class Canvas {
    private static Canvas instance;

    /** The current transform: (x, y) maps to (m0*x + m2*y + m4, m1*x + m3*y + m5). */
    private float[] m = { 1, 0, 0, 1, 0, 0 };
    private int alpha = 255;
    private int color;
    private final Vector<float[]> saved = new Vector<>();
    private Camera camera = new Camera();
    private float screenScale = 1;
    private RenderTexture target;
    private final Vector<RenderTexture> targets = new Vector<>();
    private int[] viewport = { 0, 0 };
    private final Vector<int[]> viewports = new Vector<>();
    private final TextureUnit textureUnit = new TextureUnit();
    private final QuadBatch quadBatch = new QuadBatch(this);

    public static Canvas getInstance() {
        if (instance == null) {
            instance = new Canvas();
        }
        return instance;
    }

    private void view() {
        m = new float[] { screenScale, 0, 0, screenScale, -camera.x * screenScale, -camera.y * screenScale };
    }

    /** Sets the camera and puts the transform back to the camera's view. */
    public void setCamera(Camera camera) {
        this.camera = camera;
        view();
    }

    public Camera getCamera() {
        return camera;
    }

    /** The screen scale, used from the next setCamera or beginFrame on. */
    public void setScale(float scale) {
        screenScale = scale;
    }

    public float getScale() {
        return screenScale;
    }

    /** Starts a frame: drops saved states and starts from the camera's view at full alpha. */
    public void beginFrame() {
        saved.clear();
        view();
        alpha = 255;
    }

    public void save() {
        float[] s = java.util.Arrays.copyOf(m, 7);
        s[6] = alpha;
        saved.add(s);
    }

    public void restore() {
        float[] s = saved.remove(saved.size() - 1);
        m = java.util.Arrays.copyOf(s, 6);
        alpha = (int) s[6];
    }

    /** The number of saved states. */
    public int getState() {
        return saved.size();
    }

    /** Restores until only marker states are saved. */
    public void setState(int marker) {
        while (saved.size() > marker) {
            restore();
        }
    }

    public void pushTransform() {
        save();
    }

    public void popTransform() {
        restore();
    }

    public void translate(float x, float y) {
        m[4] += m[0] * x + m[2] * y;
        m[5] += m[1] * x + m[3] * y;
    }

    /** z is ignored: the stand-in is 2D. */
    public void translate(float x, float y, float z) {
        translate(x, y);
    }

    public void rotate(float degrees) {
        float r = (float) Math.toRadians(degrees);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float a = m[0], b = m[1];
        m[0] = a * cos + m[2] * sin;
        m[1] = b * cos + m[3] * sin;
        m[2] = m[2] * cos - a * sin;
        m[3] = m[3] * cos - b * sin;
    }

    public void scale(float sx, float sy) {
        m[0] *= sx;
        m[1] *= sx;
        m[2] *= sy;
        m[3] *= sy;
    }

    public void scale(float sx, float sy, float sz) {
        scale(sx, sy);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void captureMatrix(Matrix matrix) {
        matrix.set(m[0], m[1], m[2], m[3], m[4], m[5]);
    }

    /** Points drawing at texture, in its own space from the identity transform; null goes back to the previous target. */
    public void setRenderTarget(RenderTexture texture) {
        if (texture != null) {
            targets.add(target);
            target = texture;
            m = new float[] { 1, 0, 0, 1, 0, 0 };
        } else {
            target = targets.isEmpty() ? null : targets.remove(targets.size() - 1);
        }
    }

    public void setViewport(int width, int height) {
        viewports.add(viewport);
        viewport = new int[] { width, height };
    }

    public void restoreViewport() {
        viewport = viewports.remove(viewports.size() - 1);
    }

    public void beginDraw() {
    }

    public void endDraw() {
    }

    public void resetClip() {
    }

    public TextureUnit getTextureUnit() {
        return textureUnit;
    }

    public QuadBatch getQuadBatch() {
        return quadBatch;
    }

    /** Renders nodes[first] to nodes[last - 1] in order. */
    public void drawNodes(GraphNode[] nodes, int first, int last) {
        for (int i = first; i < last; i++) {
            nodes[i].render(this);
        }
    }

    /** The screen point that (x, y) maps to, as "(x,y)". */
    String map(float x, float y) {
        return "(" + Math.round(m[0] * x + m[2] * y + m[4]) + "," + Math.round(m[1] * x + m[3] * y + m[5]) + ")";
    }

    void print(String line) {
        System.out.println((target != null ? "[" + target + "] " : "") + line);
    }

    private static String hex(int color) {
        return String.format("#%08x", color);
    }

    public void flush() {
        print("flush");
    }

    public void clear() {
        print("clear " + hex(color));
    }

    public void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3, int color) {
        print("fillTriangle " + map(x1, y1) + " " + map(x2, y2) + " " + map(x3, y3) + " " + hex(color));
    }

    public void fillRect(float x, float y, float w, float h, int color) {
        print("fillRect " + map(x, y) + " " + map(x + w, y) + " " + map(x + w, y + h) + " " + map(x, y + h) + " " + hex(color));
    }

    public void drawImage(RenderTexture image, int x, int y, int anchor, int transform) {
        print("drawImage " + image + " at " + map(x, y) + " " + hex(color));
    }

    public void drawSprite(int spriteId, int frame) {
        print("drawSprite " + spriteId + " frame " + frame + " at " + map(0, 0) + " alpha " + alpha);
    }

    public void drawEntry(DisplayEntry entry) {
        print("drawEntry layer " + entry.layer + " at " + map(0, 0) + " alpha " + alpha);
    }
}
