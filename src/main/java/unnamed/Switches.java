package unnamed;

/**
 * The switchboard: numbered switches, each holding an int; 0 means off.
 */
public class Switches
{
	public static final int[] values = new int[32];

	public static int get(int index)
	{
		return values[index];
	}
}
