package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	@After
	public void reset()
	{
		GameEngine.instance = null;
		Game.current = null;
		Game.world = null;
		Platform.context = null;
		TouchState.reset(true);
		TouchState.processedEvents.clear();
		Binding.releaseAll();
	}

	private static int count(String text, String line)
	{
		return text.split(Pattern.quote(line), -1).length - 1;
	}

	/**
	 * The shipped game file: the start script logs, posts its event and flushes, once; each frame
	 * draws the triangle, the pick from the node table and the sprite at the frame from the short
	 * table; a touch reaches TouchState only with the next frame, and a lift ends it.
	 */
	@Test
	public void runsTheShippedGameFile()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			GameActivity activity = Robolectric.buildActivity(GameActivity.class,
					new Intent().putExtra(GameActivity.FILE, "src/main/assets/demo.game")).setup().get();
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 7, 0));
			assertEquals(1, TouchState.touchState);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameActivity.FRAME_MILLIS));
			assertEquals(0, TouchState.touchState);
			assertEquals(5, TouchState.touchX);
			assertEquals(7, TouchState.touchY);
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 6, 8, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameActivity.FRAME_MILLIS));
			assertEquals(1, TouchState.touchState);
		}
		finally
		{
			System.setOut(out);
		}
		String text = printed.toString();
		assertEquals(1, count(text, "logEvent demo started\n"));
		assertEquals(1, count(text, "\nflush\n"));
		Intent event = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("demo", event.getStringExtra("event"));
		assertEquals("hello", event.getStringExtra("resource"));
		assertEquals(2, count(text, "fillTriangle (10,20) (110,20) (10,70) #ffff0000\n"));
		assertEquals(2, count(text, "fillTriangle (155,25) (175,25) (155,45) #ff00ff00\n"));
		assertEquals(2, count(text, "drawSprite 9 frame 3 at (40,30)"));
	}

	/**
	 * Starts GameActivity on a game file of the strings "one" and "two", no tables and no
	 * variables, then scene's nodes and script, and runs one frame; returns what it printed.
	 */
	private static String startOn(NodeData.Writer scene) throws IOException
	{
		File file = File.createTempFile("scene", ".game");
		file.deleteOnExit();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file)))
		{
			out.writeShort(2);
			out.writeUTF("one");
			out.writeUTF("two");
			out.writeInt(0);
			scene.write(out);
		}
		return NodeData.drawn(() -> {
			Robolectric.buildActivity(GameActivity.class, new Intent().putExtra(GameActivity.FILE, file.getPath())).setup();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameActivity.FRAME_MILLIS));
		});
	}

	private static void sprite(DataOutputStream o, int id) throws IOException
	{
		NodeData.node(o, 2, id, 0, 0, 0);
		o.writeInt(id);
		o.writeShort(0);
	}

	/** A trace action that logs string message. */
	private static void trace(DataOutputStream o, int message) throws IOException
	{
		o.write(new byte[] { 6, 0 });
		o.writeInt(message);
		o.write(new byte[12]);
		o.write(new byte[] { 1, 0, 0 });
		o.write(new byte[30]);
	}

	/** A 'no node' (code 15) in the scene and an unknown action (code 0) in the script are passed over. */
	@Test
	public void passesOverNoNodesAndUnknownActions() throws IOException
	{
		String text = startOn(o -> {
			o.writeShort(3);
			sprite(o, 9);
			o.writeByte(15);
			sprite(o, 10);
			o.writeShort(3);
			trace(o, 0);
			o.writeByte(0);
			trace(o, 1);
		});
		assertTrue(text.contains("logEvent one\nlogEvent two\n"));
		assertTrue(text.contains("drawSprite 9 frame 0 at (9,0)") && text.contains("drawSprite 10 frame 0 at (10,0)"));
	}

	/** Nodes with a pose get their bodies at the start, and overlapping ones are bound by the frame's step. */
	@Test
	public void startBuildsTheBodiesOfPosedNodes() throws IOException
	{
		startOn(o -> {
			o.writeShort(3);
			NodeData.node(o, 1, 0, 0, 0, 0, p -> PhysicsNodeTest.pose(p, 0, 0, 1, 7));
			o.writeInt(0);
			NodeData.node(o, 1, 0, 0, 0, 0, p -> PhysicsNodeTest.pose(p, 1.5f, 0, 1, 8));
			o.writeInt(0);
			sprite(o, 9);
			o.writeShort(0);
		});
		GraphNode[] nodes = GameEngine.instance.nodes;
		assertTrue(nodes[0].isBoundTo(nodes[1]) && nodes[1].isBoundTo(nodes[0]));
		assertTrue(nodes[1].getX() == 1 && nodes[2].getBody() == null && Game.world.bodies.size() == 2);
	}
}
