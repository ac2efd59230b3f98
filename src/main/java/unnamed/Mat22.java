package unnamed;

/**
 * A 2x2 matrix held as its columns ex and ey; the bodies use it as a rotation.
 */
public class Mat22 {
	public final Vec2 ex = new Vec2(1, 0);
	public final Vec2 ey = new Vec2(0, 1);

	/**
	 * Makes this the rotation by angle radians.
	 */
	public Mat22 set(float angle) {
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		ex.set(c, s);
		ey.set(-s, c);
		return this;
	}

	/**
	 * out = m * v; out may be v.
	 */
	public static void mulToOut(Mat22 m, Vec2 v, Vec2 out) {
		out.set(m.ex.x * v.x + m.ey.x * v.y, m.ex.y * v.x + m.ey.y * v.y);
	}

	public static void multiply(Mat22 m, Vec2 v, Vec2 out) {
		mulToOut(m, v, out);
	}
}
