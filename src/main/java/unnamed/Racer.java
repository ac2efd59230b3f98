package unnamed;

/**
 * One car in a race, at its world position.
 */
public class Racer
{
	public final Point position = new Point();
}
