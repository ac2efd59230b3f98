/*
 * Script action that asks the engine to flush the screen and then advances the visitor; read
 * stores one byte in action.
 */
package unnamed;

public class ScreenFlushCommand extends ActionBase
{
	  public byte action = 0;
		 
		 @Override
		 public void execute(GameEngine gameEngine,BoneState target,NodeVisitor nodeVisitor)
		 {
		   gameEngine.flushScreen();
		   nodeVisitor.next();
		 }

		 
		 @Override
		 public void read(DataReader dr)
		 {
		   this.action = dr.readByte();
		 }

}
