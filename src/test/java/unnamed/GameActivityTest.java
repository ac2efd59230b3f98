package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import java.io.ByteArrayOutputStream;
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
}
