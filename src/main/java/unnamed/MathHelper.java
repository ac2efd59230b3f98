/*
 * Small helpers with no library calls; distanceSquared skips the root, so callers compare it with
 * a squared distance.
 */
package unnamed;

public class MathHelper {
	public static float abs(float a) {
		return a < 0 ? -a : a;
	}

	public static int max(int a, int b) {
		return a > b ? a : b;
	}

	public static float distanceSquared(Vec2 a, Vec2 b) {
		float dx = b.x - a.x, dy = b.y - a.y;
		return dx * dx + dy * dy;
	}
}
