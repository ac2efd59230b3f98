package unnamed;

/**
 * A circle of radius about center, in body coordinates: the one collision shape the bodies use.
 * DisplayEntry keeps one as the shape it shows.
 */
public class Shape {
	public byte type;
	public float radius;
	public final Vec2 center = new Vec2();

	/**
	 * Reads the shape's type byte; read then fills in the rest.
	 */
	public static Shape create(DataReader reader) {
		Shape shape = new Shape();
		shape.type = reader.readByte();
		return shape;
	}

	/**
	 * Reads radius, then center x and y, as floats.
	 */
	public void read(DataReader reader) {
		radius = reader.readFloat();
		center.x = reader.readFloat();
		center.y = reader.readFloat();
	}

	public void computeAabb(Aabb out, Transform transform) {
		Transform.transformPoint(transform, center, out.lowerBound);
		out.upperBound.set(out.lowerBound.x + radius, out.lowerBound.y + radius);
		out.lowerBound.set(out.lowerBound.x - radius, out.lowerBound.y - radius);
	}

	/**
	 * True when the two placed circles overlap or touch.
	 */
	public static boolean overlaps(Shape a, Transform ta, Shape b, Transform tb) {
		Vec2 pa = new Vec2(), pb = new Vec2();
		Transform.transformPoint(ta, a.center, pa);
		Transform.transformPoint(tb, b.center, pb);
		float r = a.radius + b.radius;
		return MathHelper.distanceSquared(pa, pb) <= r * r;
	}
}
