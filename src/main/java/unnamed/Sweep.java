package unnamed;

/**
 * A body's centre of mass: localCenter in body coordinates, c in the world, and the angle a.
 */
public class Sweep {
	public final Vec2 localCenter = new Vec2();
	public final Vec2 c = new Vec2();
	public float a;
}
