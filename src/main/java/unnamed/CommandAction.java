/*
 * Reads a kind byte and two strings; executing posts eventName with resourceName to the EventBus
 * singleton, then advances the visitor.
 */
package unnamed;

public class CommandAction extends ActionBase
{
	public byte kind = 0;
	public String eventName, resourceName;
	
	@Override
	public void execute(GameEngine engine, BoneState target, NodeVisitor visitor)
	{
		EventBus.getInstance().post(eventName, resourceName);
		visitor.next();
	}
	
	@Override
	public void read(DataReader in)
	{
		kind = in.readType();
		eventName = in.readString();
		resourceName = in.readString();
	}
}
