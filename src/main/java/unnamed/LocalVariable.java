package unnamed;

import java.util.BitSet;

/**
 * A player variable local to nodes: one boolean per slot, the slot picked for a node by a
 * NodeLookup. A node with no slot (-1) tests false.
 */
public class LocalVariable
{
	public final BitSet values = new BitSet();

	public boolean test(int slot)
	{
		return slot >= 0 && values.get(slot);
	}
}
