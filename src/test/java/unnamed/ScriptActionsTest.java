/*
 * Checks script actions read from bytes under Robolectric. Each test writes a record through d
 * into bytes and reads it back with reader(). System.out is captured into out, because the actions
 * report by printing. caller counts next() calls, which shows that each action or script hands
 * control back exactly once. reset restores stdout and clears the engine, music, context and
 * performance statics.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import java.io.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptActionsTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream d = new DataOutputStream(bytes);
	private PrintStream saved;
	private int nexts;
	private final NodeVisitor caller = new NodeVisitor()
	{
		@Override
		public void next()
		{
			nexts++;
		}
	};

	@Before
	public void capture()
	{
		saved = System.out;
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void reset()
	{
		System.setOut(saved);
		GameEngine.instance = null;
		Game.music = null;
		Platform.context = null;
		Platform.performance = 0;
	}

	private DataReader reader()
	{
		return new DataReader(new ByteArrayInputStream(bytes.toByteArray()));
	}

	@Test
	public void scriptRunsItsActionsInOrder() throws IOException
	{
		// The record encodes the steps whose effects are asserted below: stopping music, a flush,
		// performance switch 3, and a broadcast carrying "won" and "level2".
		d.writeShort(4);
		d.writeByte(1);
		d.writeByte(2);
		d.writeByte(0);
		d.writeByte(4);
		d.writeShort(3);
		d.writeByte(3);
		d.writeByte(0);
		d.writeUTF("won");
		d.writeUTF("level2");
		NodeVisitor script = new NodeVisitor();
		script.read(reader());
		Game.music = new MediaPlayer()
		{
			@Override
			public void stop()
			{
				System.out.println("stop");
			}
		};
		// The value 42 is what switch 3 is expected to record.
		Platform.performance = 42;
		Application app = RuntimeEnvironment.getApplication();
		Platform.context = app;
		GameEngine engine = new GameEngine();

		script.execute(engine, null, caller);

		String log = out.toString();
		assertTrue(log, log.matches("(?s)stop\n.*flush\n.*switch:3 42\n"));
		assertEquals(42, engine.performanceSwitches[3]);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("won", sent.get(0).getStringExtra("event"));
		assertEquals("level2", sent.get(0).getStringExtra("resource"));
		// The script calls the caller's next once, after all its actions have run.
		assertEquals(1, nexts);
	}

	@Test
	public void unknownActionCodeGivesNullPastTheCode()
	{
		DataReader r = new DataReader(new ByteArrayInputStream(new byte[] { 0, 5 }));
		assertNull(ActionBase.create(r));
		// create consumes only the first byte and returns null, leaving 5 unread.
		assertEquals(5, r.readByte());
	}

	private String lastLine()
	{
		String[] lines = out.toString().split("\n");
		return lines[lines.length - 1];
	}

	private void writeShare(boolean cancel) throws IOException
	{
		d.writeByte(5);
		d.writeByte(9);
		// hasImage, showDialog, qq, wechat, sms, email, link, copy, more, sina
		for (int i = 0; i < 10; i++)
		{
			d.writeBoolean(i == 0 || i == 2 || i == 4 || i == 7 || i == 9);
		}
		d.writeInt(2);
		d.writeInt(1);
		// The ints are the style (2) and indices into engine.strings: 1 gives "title" and 0 gives
		// "text".
		d.writeInt(0);
		d.writeUTF("k");
		d.writeBoolean(cancel);
	}

	@Test
	public void shareStartsOrCancels() throws IOException
	{
		GameEngine engine = new GameEngine();
		engine.strings = new String[] { "text", "title" };
		writeShare(false);
		writeShare(true);
		DataReader r = reader();

		ActionBase.create(r).execute(engine, null, caller);
		assertEquals("share k text=text title=title qq=true wechat=false sina=true sms=true email=false"
				+ " link=false more=false copy=true dialog=false image=true style=2", lastLine());
		out.reset();
		// The second record is read from the same reader, right after the first.
		ActionBase.create(r).execute(engine, null, caller);
		assertEquals("share cancel k", lastLine());
		assertEquals(2, nexts);
	}

	@Test
	public void traceLogsMessageTagAndFormat() throws IOException
	{
		GameEngine engine = new GameEngine();
		engine.strings = new String[] { "msg", "tag", "fmt", "level", "score" };
		engine.values = new float[] { 0, 2.5f, 7, 9 };
		d.writeByte(6);
		d.writeByte(0);
		d.writeInt(0);
		d.writeInt(1);
		d.writeInt(1);
		d.writeInt(2);
		d.writeBoolean(true);
		d.writeBoolean(true);
		d.writeBoolean(true);
		// Each pair is a string index and a value index: (3,2) and (4,3) print level=7.0 and
		// score=9.0, and the other three pairs print null=null.
		int[] slots = { 3, 2, 4, 3, 1, 0, 0, 0, 0, 0 };
		for (int i = 0; i < 10; i += 2)
		{
			d.writeInt(slots[i]);
			d.writeShort(slots[i + 1]);
		}

		ActionBase.create(reader()).execute(engine, null, caller);

		assertEquals("logEvent msg\nlogEvent tag=2.5\nlogEvent fmt level=7.0 score=9.0 null=null null=null null=null\n",
				out.toString());
		assertEquals(1, nexts);
	}
}
