package unnamed;

/**
 * A point of a track path in world coordinates.
 */
public class Waypoint
{
	public float x;
	
	public float y;
	
	public Waypoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
