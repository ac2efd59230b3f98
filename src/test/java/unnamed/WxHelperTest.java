/*
 * Runs WxHelper under Robolectric against the WeChat SDK stubs, which print each request line
 * rather than reaching an app. Each test captures System.out, idles the main looper so posted work
 * runs, then checks the printed request, the toast, the callback id stored on GameEngine and
 * whether the bitmap was recycled. setUp makes a fresh GameEngine, and tearDown restores the saved
 * instance and stdout.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WxHelperTest
{
	private final WxHelper wx = new WxHelper(RuntimeEnvironment.getApplication());
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	private GameEngine engine;

	@Before
	public void setUp ()
	{
		stdout = System.out;
		// Autoflush sends each println into the buffer at once.
		System.setOut(new PrintStream(out, true));
		engine = GameEngine.instance;
		new GameEngine();
	}

	@After
	public void tearDown ()
	{
		System.setOut(stdout);
		GameEngine.instance = engine;
	}

	private static Bitmap bitmap (int w, int h)
	{
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// One opaque colour in every pixel keeps the encoded byte lengths the same for bitmaps of
		// equal size.
		b.eraseColor(0xff3366cc);
		return b;
	}

	/** Posts a share, runs the main thread and answers the request line the SDK stand-in printed. */
	private String share (Bitmap b, boolean timeline, boolean session)
	{
		out.reset();
		wx.shareImage("wx1", "title", b, timeline, session, 42);
		// WxHelper's work runs only when the main looper idles; before that nothing is printed and
		// no toast is shown.
		shadowOf(Looper.getMainLooper()).idle();
		for (String line : out.toString().split("\n"))
			if (line.startsWith("WXAPI"))
				return line;
		// An empty string means no request was printed, so the caller's assertion fails and shows
		// the empty line.
		return "";
	}

	@Test
	public void launchToastsResultOnMainThread ()
	{
		wx.launch("wxApp");
		assertNull(ShadowToast.getLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(out.toString().contains("WXAPI wxApp openWXApp"));
		assertEquals("launch result = false", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void shareSendsImageWithThumbnailAndRecycles ()
	{
		Bitmap b = bitmap(600, 400);
		// The expected sizes are the full image encoded without recycling, and a 150x100 bitmap
		// encoded with recycling. This is a quarter of 600x400, the thumbnail size the share must
		// produce.
		int image = BitmapUtil.toByteArray(b, false).length, thumb = BitmapUtil.toByteArray(bitmap(150, 100), true).length;
		String line = share(b, false, true);
		assertTrue(line, line.matches("WXAPI wx1 sendReq transaction=img\\S+ scene=0 image=" + image + " bytes thumb=" + thumb + " bytes.*"));
		// The 42 passed to shareImage must end up as the engine's callback id.
		assertEquals(42, GameEngine.getInstance().wxCallBack);
		assertTrue(b.isRecycled());
	}

	@Test
	public void timelineWinsAndNeitherKeepsDefaultScene ()
	{
		// Timeline beats session when both are set (scene 1); with neither set, the request keeps
		// the default scene 0.
		assertTrue(share(bitmap(20, 10), true, true).contains(" scene=1 "));
		assertTrue(share(bitmap(20, 10), false, false).contains(" scene=0 "));
	}

	@Test
	public void transactionsDifferAndBytesKeepBitmapUnlessAsked ()
	{
		assertNotEquals(wx.buildTransaction("img"), wx.buildTransaction("img"));
		Bitmap b = bitmap(20, 10);
		assertTrue(BitmapUtil.toByteArray(b, false).length > 0);
		assertFalse(b.isRecycled());
	}
}
