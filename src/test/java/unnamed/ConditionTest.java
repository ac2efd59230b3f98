/*
 * Reads eight conditions, each a type byte and an index with some extra fields, and evaluates them
 * against nodes built from game-file bytes. The first pass sets the player flag, variable and
 * counter, the world state and the node so that kinds 0 to 6 hold and kind 9 does not. The second
 * pass changes each of those and uses a node with another name and visited id, and expects kinds 1
 * to 6 to fail.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import org.junit.*;

public class ConditionTest
{
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream d = new DataOutputStream(bytes);

	/**
	 * The player, switch 4 and world are static, so each is cleared after every test to keep it
	 * from leaking into others.
	 */
	@After
	public void reset()
	{
		Player.instance = null;
		Switches.values[4] = 0;
		Game.world = null;
	}

	/** A plain text node (code 3) with the given name and the one visited id. */
	private GraphNode node(String name, int visited) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream n = new DataOutputStream(b);
		n.writeByte(3);
		n.writeUTF(name);
		n.write(new byte[6 * 4 + 4 + 2]);
		n.writeInt(255);
		n.write(new byte[4]);
		n.writeByte(1);
		n.writeShort(1);
		n.writeShort(visited);
		n.write(new byte[2 + 2 + 3]);
		return GraphNode.createNode(new DataReader(new ByteArrayInputStream(b.toByteArray())));
	}

	private void write(int type, int index) throws IOException
	{
		d.writeByte(type);
		d.writeInt(index);
	}

	@Test
	public void readsAndEvaluatesEachKind() throws IOException
	{
		write(0, 0);
		d.writeBoolean(true);
		write(1, 5);
		write(2, 4);
		write(3, 2);
		d.writeShort(2);
		d.writeUTF("other");
		d.writeUTF("n");
		write(4, 3);
		d.writeInt(4);
		write(5, 6);
		d.writeInt(0);
		write(6, 7);
		d.writeInt(0);
		write(9, 0);
		DataReader r = new DataReader(new ByteArrayInputStream(bytes.toByteArray()));
		Condition[] c = new Condition[8];
		for (int i = 0; i < c.length; i++)
		{
			c[i] = new Condition();
			c[i].read(r);
		}
		Player p = Player.getInstance();
		p.flags[5] = true;
		p.variables.get(2).values.set(1);
		p.counters[3].value = 4;
		Game.world = new World();
		Game.world.getState().states.set(6);
		GraphNode node = node("n", 7);

		boolean[] expected = { true, true, true, true, true, true, true, false };
		for (int i = 0; i < c.length; i++)
		{
			assertEquals("kind " + i, expected[i], c[i].evaluate(node));
		}

		// Switch 4 at 0 made kind 2 hold; a nonzero value makes it fail.
		Switches.values[4] = 3;
		p.flags[5] = false;
		p.counters[3].value = 5;
		Game.world.getState().states.clear(6);
		GraphNode other = node("x", 8);
		for (int i = 1; i < 7; i++)
		{
			assertFalse("kind " + i, c[i].evaluate(other));
		}
	}
}
