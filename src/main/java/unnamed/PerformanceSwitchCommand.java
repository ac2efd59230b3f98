/*
 * Script action that stores the current Platform.performance value in the engine's switch slot
 * chosen by index, logs it, and continues; read loads that index as a short.
 */
package unnamed;

public class PerformanceSwitchCommand extends ActionBase
{
	 public int index;
		 
		 @Override
		 public void execute(GameEngine gameEngine,BoneState target,NodeVisitor nodeVisitor)
		 {
			 gameEngine.performanceSwitches[index] = Platform.performance;
			 System.out.println("Systemperformance switch:"+index+" "+Platform.performance);
		     nodeVisitor.next();
		 }

		 
		 @Override
		 public void read(DataReader dr)
		 {
		   this.index = dr.readShort();
		 }
}
