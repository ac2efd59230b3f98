/*
 * Keeps a center, half-extents and four corner points for a rotated box. setBox first places the
 * corners axis-aligned around the center and then turns each about the center by the given angle.
 * getCorner maps an index onto the four corners.
 */
package unnamed;

public class QuadCorners {
    // Center point of our quad
    Point center = new Point();
    // Our quad extent from center
    Point halfExtent = new Point();
    // Our quad corners
    Point corner0 = new Point();
    Point corner1 = new Point();
    Point corner2 = new Point();
    Point corner3 = new Point();
    float offset = 0.0f;
    // the rotation angle for our quad
    float angle = 0.0f;

    public Point getCorner(int index) {
        Point corner;
        // Negative indices give a negative remainder in Java and fall to the default, so -1
        // returns corner0 rather than corner3.
        switch (index % 4) {
            case 0:
                corner = this.corner0;
                break;
            case 1:
                corner = this.corner1;
                break;
            case 2:
                corner = this.corner2;
                break;
            case 3:
                corner = this.corner3;
                break;
            default:
                corner = this.corner0;
                break;
        }
        return corner;
    }

    public void setBox(float xIn, float yIn, float radXIn, float radYIn, float angleIn) {
        this.center.set(xIn, yIn);
        this.halfExtent.set(radXIn, radYIn);
        // Before rotation the corners run around the box, starting at low x and high y and moving
        // to high x.
        this.corner0.set(xIn - radXIn, yIn + radYIn);
        this.corner1.set(xIn + radXIn, yIn + radYIn);
        this.corner2.set(xIn + radXIn, yIn - radYIn);
        this.corner3.set(xIn - radXIn, yIn - radYIn);

        // rotate each corner around the center point
        float offX = this.corner0.x - xIn;
        float offY = this.corner0.y - yIn;
        // Maps an offset (ox, oy) to (cos*ox + sin*oy, -sin*ox + cos*oy), which is the usual
        // counterclockwise rotation applied with the angle negated. Example: where cos is 0 and
        // sin is 1, the offset (-rx, ry) becomes (ry, rx).
        this.corner0.set((MathUtil.cos(angleIn) * offX) + (MathUtil.sin(angleIn) * offY) + xIn, ((-MathUtil.sin(angleIn)) * offX) + (MathUtil.cos(angleIn) * offY) + yIn);

        offX = this.corner1.x - xIn;
        offY = this.corner1.y - yIn;
        this.corner1.set((MathUtil.cos(angleIn) * offX) + (MathUtil.sin(angleIn) * offY) + xIn, ((-MathUtil.sin(angleIn)) * offX) + (MathUtil.cos(angleIn) * offY) + yIn);

        offX = this.corner2.x - xIn;
        offY = this.corner2.y - yIn;
        this.corner2.set((MathUtil.cos(angleIn) * offX) + (MathUtil.sin(angleIn) * offY) + xIn, ((-MathUtil.sin(angleIn)) * offX) + (MathUtil.cos(angleIn) * offY) + yIn);

        offX = this.corner3.x - xIn;
        offY = this.corner3.y - yIn;
        this.corner3.set((MathUtil.cos(angleIn) * offX) + (MathUtil.sin(angleIn) * offY) + xIn, ((-MathUtil.sin(angleIn)) * offX) + (MathUtil.cos(angleIn) * offY) + yIn);

    this.offset = 0.0f;
    this.angle = angleIn;
    }
}
