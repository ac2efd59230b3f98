package unnamed;

/**
 * An axis-aligned box from lowerBound to upperBound.
 */
public class Aabb {
	public final Vec2 lowerBound = new Vec2();
	public final Vec2 upperBound = new Vec2();

	/**
	 * Makes this the smallest box holding a and b; either may be this box.
	 */
	public void combine(Aabb a, Aabb b) {
		lowerBound.set(Math.min(a.lowerBound.x, b.lowerBound.x), Math.min(a.lowerBound.y, b.lowerBound.y));
		upperBound.set(Math.max(a.upperBound.x, b.upperBound.x), Math.max(a.upperBound.y, b.upperBound.y));
	}

	/**
	 * The perimeter, which stands for the surface area of a box in 2D: the tree's insertion cost.
	 */
	public float getArea() {
		return 2 * (upperBound.x - lowerBound.x + upperBound.y - lowerBound.y);
	}

	/**
	 * Boxes that only touch at an edge overlap.
	 */
	public static boolean overlaps(Aabb a, Aabb b) {
		return a.lowerBound.x <= b.upperBound.x && b.lowerBound.x <= a.upperBound.x
				&& a.lowerBound.y <= b.upperBound.y && b.lowerBound.y <= a.upperBound.y;
	}
}
