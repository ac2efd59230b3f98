package unnamed;

/**
 * A 2D vector. Every instance method changes this vector in place and, where it can, returns it
 * for chaining; the static methods leave their arguments alone.
 */
public class Vec2 {
	public float x;
	public float y;

	public Vec2() {
	}

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vec2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vec2 set(Vec2 v) {
		return set(v.x, v.y);
	}

	public Vec2 copyFrom(Vec2 v) {
		return set(v.x, v.y);
	}

	public Vec2 setFromPoint(Point p) {
		return set(p.x, p.y);
	}

	public Vec2 setZero() {
		return set(0, 0);
	}

	public Vec2 addLocal(Vec2 v) {
		return set(x + v.x, y + v.y);
	}

	public Vec2 sub(Vec2 v) {
		return set(x - v.x, y - v.y);
	}

	public Vec2 subLocal(Vec2 v) {
		return sub(v);
	}

	public Vec2 mul(float s) {
		return set(x * s, y * s);
	}

	public Vec2 mulLocal(float s) {
		return mul(s);
	}

	public Vec2 negate() {
		return set(-x, -y);
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Scales this vector to length 1 and returns the length it had. A zero vector stays zero.
	 */
	public float normalize() {
		float length = length();
		if (length > 0) {
			mul(1 / length);
		}
		return length;
	}

	public static float dot(Vec2 a, Vec2 b) {
		return a.x * b.x + a.y * b.y;
	}

	public static float cross(Vec2 a, Vec2 b) {
		return a.x * b.y - a.y * b.x;
	}

	/**
	 * out = w x r, the velocity of point r on a body turning at w radians per second.
	 */
	public static void crossToOut(float w, Vec2 r, Vec2 out) {
		out.set(-w * r.y, w * r.x);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
