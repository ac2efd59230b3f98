package unnamed;

/**
 * Stand-in for the GPU renderer's render texture: an offscreen target that Canvas draws into.
 */
public class RenderTexture {
    private static int created;
    public final int id = ++created;
    public final int width;
    public final int height;

    private RenderTexture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** format, type, samples and depth only matter to a GPU. */
    public static RenderTexture create(int width, int height, byte format, byte type, int samples, boolean depth) {
        return new RenderTexture(width, height);
    }

    /** The texture as an image to draw. */
    public RenderTexture getImage() {
        return this;
    }

    @Override
    public String toString() {
        return "texture" + id + " " + width + "x" + height;
    }
}
