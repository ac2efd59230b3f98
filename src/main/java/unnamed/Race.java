package unnamed;

/**
 * The running race: its track, every racer and the player's racer. The static target is the
 * waypoint the minimap marks.
 */
public class Race
{
	public static Race current;
	
	public static int targetIndex = 0;
	
	public static float targetAngle = 0;
	
	public Track track;
	
	public Racer[] racers;
	
	public Racer player;
	
	public Race(Track track, Racer[] racers, Racer player)
	{
		this.track = track;
		this.racers = racers;
		this.player = player;
	}
}
