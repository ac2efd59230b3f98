package unnamed;

/**
 * A contact manifold in body coordinates, read by PathConstraint. type 0 is two circles
 * (localPoint on A, points[0] on B); 1 and 2 are a face of A or of B (localNormal and
 * localPoint on that body, points on the other).
 */
public class ConstraintData {
	public int type;
	public int pointCount;
	public final Vec2 localPoint = new Vec2();
	public final Vec2 localNormal = new Vec2();
	public final ManifoldPoint[] points = { new ManifoldPoint(), new ManifoldPoint() };

	public static class ManifoldPoint {
		public final Vec2 localPoint = new Vec2();
	}
}
