package unnamed;

/**
 * One of the player's global counters.
 */
public class Counter
{
	public int value;

	public boolean matches(int target)
	{
		return value == target;
	}
}
