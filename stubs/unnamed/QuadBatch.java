package unnamed;

/**
 * Stand-in for the GPU renderer's quad batch: each added quad is printed through its Canvas with
 * its corners mapped to the screen, its texture coordinates and its colour.
 */
public class QuadBatch {
    private final Canvas canvas;
    public Source source;
    public boolean depthWrite = true;

    QuadBatch(Canvas canvas) {
        this.canvas = canvas;
    }

    public void reset() {
    }

    public void setDepthWrite(boolean depthWrite) {
        this.depthWrite = depthWrite;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    /** Four corners, each x, y, z, u, v; z is ignored. color holds ARGB bits. */
    public void addQuad(float x1, float y1, float z1, float u1, float v1, float x2, float y2, float z2, float u2, float v2,
            float x3, float y3, float z3, float u3, float v3, float x4, float y4, float z4, float u4, float v4, float color) {
        canvas.print(String.format("quad %s %s %s %s uv (%.3f,%.3f) (%.3f,%.3f) (%.3f,%.3f) (%.3f,%.3f) #%08x",
                canvas.map(x1, y1), canvas.map(x2, y2), canvas.map(x3, y3), canvas.map(x4, y4),
                u1, v1, u2, v2, u3, v3, u4, v4, Float.floatToRawIntBits(color)));
    }
}
