package unnamed;

/**
 * A race track, laid along its waypoint path.
 */
public class Track
{
	private final TrackPath path;
	
	public Track(TrackPath path)
	{
		this.path = path;
	}
	
	public TrackPath getPath()
	{
		return path;
	}
}
