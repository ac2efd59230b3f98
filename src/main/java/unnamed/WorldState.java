package unnamed;

import java.util.BitSet;

/**
 * The numbered states the world has reached, which conditions test.
 */
public class WorldState
{
	public final BitSet states = new BitSet();

	public boolean has(int index)
	{
		return states.get(index);
	}
}
