package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs GameActivity under Robolectric on the game file args[0] for args[1]
 * frames (3 if not given), and the Canvas stand-in prints what each frame draws. Not a test: the
 * test runner's name patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame
{
	public static void main(String[] args)
	{
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("game.file", args[0]);
		System.setProperty("game.frames", args.length > 1 ? args[1] : "3");
		Result result = JUnitCore.runClasses(RunGame.class);
		for (Failure failure : result.getFailures())
		{
			System.out.println(failure.getTrace());
		}
		// Robolectric's main thread would keep the program alive.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run()
	{
		Intent intent = new Intent().putExtra(GameActivity.FILE, System.getProperty("game.file"));
		Robolectric.buildActivity(GameActivity.class, intent).setup();
		for (int i = 1; i <= Integer.getInteger("game.frames"); i++)
		{
			System.out.println("frame " + i);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameActivity.FRAME_MILLIS));
		}
	}
}
