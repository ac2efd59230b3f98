package unnamed;

/**
 * A 2D point or vector. The changing methods return this, so calls can be chained.
 */
public class Point {
    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Point set(Point p) {
        return set(p.x, p.y);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Adds (dx, dy).
     */
    public Point setOffset(float dx, float dy) {
        return set(x + dx, y + dy);
    }

    /**
     * Scales to length 1; a zero vector gives NaN.
     */
    public Point normalize() {
        float len = (float) Math.sqrt(x * x + y * y);
        return set(x / len, y / len);
    }

    public Point mul(float f) {
        return set(x * f, y * f);
    }

    public Point negate() {
        return set(-x, -y);
    }

    /**
     * (x, y) becomes (-y, x).
     */
    public Point rotate90() {
        return set(-y, x);
    }
}
