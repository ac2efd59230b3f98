package unnamed;

import java.util.Vector;

/**
 * A script: a list of actions read from a stream (a short count, then each action through
 * ActionBase.create; an unknown one is passed over). execute runs them in order, each action
 * calling next() to go on; after the last one the caller's script, if any, goes on.
 */
public class NodeVisitor implements Loadable
{
	public Vector actions = new Vector();

	private GameEngine engine;
	private BoneState state;
	private NodeVisitor caller;
	private int position;

	@Override
	public void read(DataReader reader)
	{
		int count = reader.readShort();
		actions.removeAllElements();
		for (int i = 0; i < count; i++)
		{
			ActionBase action = ActionBase.create(reader);
			if (action != null)
			{
				actions.addElement(action);
			}
		}
	}

	public void execute(GameEngine engine, BoneState state, NodeVisitor caller)
	{
		this.engine = engine;
		this.state = state;
		this.caller = caller;
		position = 0;
		next();
	}

	/**
	 * Runs the next action, or, when none is left, lets the caller go on.
	 */
	public void next()
	{
		if (position < actions.size())
		{
			((ActionBase) actions.elementAt(position++)).execute(engine, state, this);
		}
		else if (caller != null)
		{
			caller.next();
		}
	}
}
