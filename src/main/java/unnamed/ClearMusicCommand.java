/*
 * Script action that stops the current music, if there is any, and then passes control to the
 * visitor's next step.
 */
package unnamed;

public class ClearMusicCommand extends ActionBase
{

	@Override
	public void execute(GameEngine gameEngine, BoneState target, NodeVisitor visitor)
	{
		if (Game.music!=null)
		{
			Game.music.stop();
		}
		
		visitor.next();
	}

	@Override
	public void read(DataReader reader)
	{
	}

}
