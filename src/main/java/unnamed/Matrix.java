package unnamed;

/**
 * A 2D affine transform captured from the canvas: a point (x, y) maps to
 * (a*x + c*y + origin.x, b*x + d*y + origin.y). origin is where the local (0, 0) lands.
 */
public class Matrix {
    public float a = 1, b, c, d = 1;
    public Point origin = new Point();

    public void set(float a, float b, float c, float d, float tx, float ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        origin.set(tx, ty);
    }

    /**
     * The local point that m maps to p, as a new Point.
     */
    public static Point inverseTransform(Matrix m, Point p) {
        float det = m.a * m.d - m.b * m.c;
        float px = p.x - m.origin.x;
        float py = p.y - m.origin.y;
        return new Point((m.d * px - m.c * py) / det, (m.a * py - m.b * px) / det);
    }
}
