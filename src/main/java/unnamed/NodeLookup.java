package unnamed;

/**
 * Maps nodes to slots by name: read takes a short count and that many names, and a node's slot is
 * the position of its name in that list.
 */
public class NodeLookup implements Loadable
{
	public String[] names = new String[0];

	@Override
	public void read(DataReader reader)
	{
		names = new String[reader.readShort()];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = reader.readString();
		}
	}

	/**
	 * The node's slot, or -1 when its name is not listed.
	 */
	public int find(GraphNode node)
	{
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].equals(node.getName()))
			{
				return i;
			}
		}
		return -1;
	}
}
