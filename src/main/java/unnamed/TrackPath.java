package unnamed;

/**
 * The waypoints a track runs through, in driving order.
 */
public class TrackPath
{
	public Waypoint[] waypoints;
	
	public TrackPath(Waypoint[] waypoints)
	{
		this.waypoints = waypoints;
	}
	
	public Waypoint getWaypoint(int index)
	{
		return waypoints[index];
	}
}
