package unnamed;

import java.util.Vector;

/**
 * The player's progress that conditions test: global flags, node-local variables and global
 * counters.
 */
public class Player
{
	public static final int SIZE = 64;

	static Player instance;

	public boolean[] flags = new boolean[SIZE];
	public Vector<LocalVariable> variables = new Vector<LocalVariable>();
	public Counter[] counters = new Counter[SIZE];

	public Player()
	{
		for (int i = 0; i < SIZE; i++)
		{
			variables.addElement(new LocalVariable());
			counters[i] = new Counter();
		}
	}

	public static Player getInstance()
	{
		if (instance == null)
		{
			instance = new Player();
		}
		return instance;
	}
}
