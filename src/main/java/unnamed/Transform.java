package unnamed;

/**
 * A body's placement: the world position of its origin and its rotation.
 */
public class Transform {
	public final Vec2 position = new Vec2();
	public final Mat22 rotation = new Mat22();

	public void set(Vec2 position, float angle) {
		this.position.set(position);
		rotation.set(angle);
	}

	/**
	 * out = the world point of local point v; out may be v.
	 */
	public static void transformPoint(Transform t, Vec2 v, Vec2 out) {
		Mat22.mulToOut(t.rotation, v, out);
		out.addLocal(t.position);
	}
}
