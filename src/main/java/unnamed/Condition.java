/*
 * Loads one typed predicate and tests it against constant, player, switch, world or node state;
 * read fills value only for types whose test or payload needs it.
 */
package unnamed;

public class Condition implements Loadable
{
	static final int BOOLEAN = 0;
	static final int GLOBAL_FLAG = 1;
	static final int SWITCHBOARD = 2;
	static final int LOCAL_VARIABLE = 3;
	static final int GLOBAL_COUNTER = 4;
	static final int WORLD_STATE = 5;
	static final int NODE_VISITED = 6;
	
	public int type = 0, index;
	public Object value;
	
	@Override
	public void read(DataReader in)
	{
		type = in.readType();
		index = in.readInt();
		
		// Read order is type, index, then a type-specific payload; GLOBAL_FLAG, SWITCHBOARD and
		// unknown types read nothing more.
		switch (type)
		{
			case BOOLEAN:
				value = new Boolean(in.readBoolean());
				break;
			
			case LOCAL_VARIABLE:
				value = new NodeLookup();
				((NodeLookup)value).read(in);
				break;
			
			case GLOBAL_COUNTER:
				value = new Integer(in.readInt());
				break;
				
			case WORLD_STATE:
				value = new Integer(in.readInt());
				break;
				
			case NODE_VISITED:
				value = new Integer(in.readInt());
				break;
		}
	}
	
	public boolean evaluate(GraphNode node)
	{
		boolean result = true;
		
		switch (type)
		{
			case BOOLEAN:
				result = (Boolean) value;
				break;
				
			case GLOBAL_FLAG:
				result = Player.getInstance().flags[index];
				break;
				
			case SWITCHBOARD:
				result = true;
				
				// Any nonzero switch value makes the condition false; only zero passes.
				if (Switches.get(index) != 0)
					result = false;
				break;
				
			case LOCAL_VARIABLE:
				int varIndex = ((NodeLookup)value).find(node);
				result = Player.getInstance().variables.get(index).test(varIndex);
				break;
				
			case GLOBAL_COUNTER:
				result = Player.getInstance().counters[index].matches((Integer) value);
				break;
				
			case WORLD_STATE:
				result = Game.world.getState().has(index);
				break;
				
			case NODE_VISITED:
				result = node.getShape().has(index);
				break;
				
			// Unknown types always evaluate false.
			default:
				result = false;
				break;
		}
		
		return result;
	}
}
