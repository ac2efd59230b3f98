package unnamed;

/**
 * Base of the script actions. A NodeVisitor runs its actions in order; each action does its work
 * and then calls next() on the visitor it was given to go on.
 */
public abstract class ActionBase implements Loadable
{
	public abstract void execute(GameEngine engine, BoneState state, NodeVisitor visitor);

	/**
	 * Reads one type byte and builds the matching action, which then reads the rest of its own
	 * record. An unknown code returns null and leaves the reader just past the type byte.
	 */
	public static ActionBase create(DataReader reader)
	{
		ActionBase result = null;
		switch (reader.readByte())
		{
			case 1:
				result = new ClearMusicCommand();
				break;
			case 2:
				result = new ScreenFlushCommand();
				break;
			case 3:
				result = new CommandAction();
				break;
			case 4:
				result = new PerformanceSwitchCommand();
				break;
			case 5:
				result = new ShareAction();
				break;
			case 6:
				result = new ScriptTraceAction();
				break;
		}

		if (result != null)
		{
			result.read(reader);
		}
		return result;
	}
}
