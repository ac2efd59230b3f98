/*
 * Tests TrackRenderer against the printing Canvas stub by capturing System.out and matching the
 * exact lines drawn. setUp builds a race with a three-waypoint path, one rival at the second
 * waypoint and the player at the third, and a 100x60 map placed at (10,20). It also sets the
 * shared static state of Race, Hud and TrackRenderer, and tearDown puts all of it back so no test
 * leaks into another.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TrackRendererTest
{
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
	private final BadgeNode map = new BadgeNode();
	private final Racer player = new Racer();
	private final Racer rival = new Racer();

	@Before
	public void setUp()
	{
		// Box (-1000,0)-(1000,2000), centre (0,1000); at scale 0.015 on a 100x60 map the
		// waypoints land at (35,15), (65,15) and (65,45).
		TrackPath path = new TrackPath(new Waypoint[] { new Waypoint(-1000, 0), new Waypoint(1000, 0), new Waypoint(1000, 2000) });
		rival.position.set(1000, 0);
		player.position.set(-1000, 2000);
		Race.current = new Race(new Track(path), new Racer[] { rival }, player);
		Race.targetIndex = 1;
		Race.targetAngle = 90;
		Hud.instance = new Hud();
		map.width = 100;
		map.height = 60;
		map.absX = 10;
		map.absY = 20;
		// A null texture with drawing set makes the next drawTrack build the track texture afresh.
		TrackRenderer.trackBitmap = null;
		TrackRenderer.drawing = true;
		System.setOut(new PrintStream(captured));
	}

	@After
	public void tearDown()
	{
		System.setOut(out);
		Race.current = null;
		Race.targetIndex = 0;
		Race.targetAngle = 0;
		Hud.instance = null;
		TrackRenderer.trackBitmap = null;
		TrackRenderer.drawing = false;
	}

	@Test
	public void drawTrackRendersBandAndTargetOnceIntoTexture()
	{
		TrackRenderer.drawTrack(new Canvas(), map);
		// Canvas.print puts this "[texture<id> 100x60] " prefix on every line drawn while the
		// texture is the render target.
		String t = "[" + TrackRenderer.trackBitmap + "] ";
		String s = captured.toString();
		assertTrue(t, t.endsWith(" 100x60] "));
		// The white triangles lay a band 8 pixels wide along the path, two per segment, for
		// example y 11 to 19 along the first segment at y 15. The black rectangle is drawn around
		// the target waypoint (65,15).
		assertTrue(s, s.contains(t + "clear #00000000\n"
				+ t + "fillTriangle (35,11) (35,19) (65,19) #ffffffff\n"
				+ t + "fillTriangle (35,11) (65,19) (65,11) #ffffffff\n"
				+ t + "fillTriangle (65,11) (65,19) (61,45) #ffffffff\n"
				+ t + "fillTriangle (65,11) (61,45) (69,45) #ffffffff\n"
				+ t + "fillRect (71,12) (71,18) (59,18) (59,12) #ff000000\n"));
		assertFalse(TrackRenderer.drawing);

		// After the first call the texture exists and drawing is false, so a second call must
		// print nothing.
		captured.reset();
		TrackRenderer.drawTrack(new Canvas(), map);
		assertEquals("", captured.toString());
	}

	@Test
	public void drawSelectionBlitsMapThenRacersThenPlayer()
	{
		Canvas canvas = new Canvas();
		TrackRenderer.drawSelection(canvas, (short) 0, map);
		String s = captured.toString();
		// The texture is blitted at the map's absolute origin (10,20). Each racer is a 4x4 square
		// offset by the same origin: the rival at (65,15) gives (75,35), and the player at
		// (-1000,2000) maps to 50-15=35, 30+15=45, which gives (45,65).
		assertTrue(s, s.endsWith("drawImage " + TrackRenderer.trackBitmap + " at (10,20) #3affffff\n"
				+ "fillRect (73,33) (77,33) (77,37) (73,37) #ffffff00\n"
				+ "fillRect (43,63) (47,63) (47,67) (43,67) #ffff0000\n"));

		captured.reset();
		// A hidden map draws nothing at all, not even the blit.
		Hud.instance.mapHidden = true;
		TrackRenderer.drawSelection(canvas, (short) 0, map);
		assertEquals("", captured.toString());
	}
}
