package unnamed;

/**
 * Stand-in for the GPU renderer's texture state: the bound texture's size and base size.
 */
public class TextureState {
    private float width;
    private float height;
    private float baseWidth;
    private float baseHeight;
    /** How many times apply has sent the state to a canvas. */
    public int applied;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }

    public void setBaseHeight(float baseHeight) {
        this.baseHeight = baseHeight;
    }

    /** A GPU would upload the state here; the stand-in counts it. */
    public void apply(Canvas g) {
        applied++;
    }
}
