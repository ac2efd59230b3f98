/*
 * Drives an ElapsedTimer with the static Platform clock. Platform.time feeds values counted
 * between start's two bounds, with paused spans left out; Platform.delta feeds frame-time ticks.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class ElapsedTimerTest {
    @After
    public void reset() {
        Platform.time = 0;
        Platform.delta = 0;
    }

    @Test
    public void countsUpAndDownAgainstNowWithPause() {
        ElapsedTimer t = new ElapsedTimer();
        Platform.time = 1000;
        t.start(0, 5000);
        Platform.time = 2000;
        t.setPaused(true);
        Platform.time = 4000;
        // Started at 1000 and paused at 2000, the value stays 1000 however long the pause lasts.
        assertEquals(1000, t.getValue());
        t.setPaused(false);
        Platform.time = 4500;
        // The 2000 ms spent paused are left out: 1000 plus the 500 since resuming.
        assertEquals(1500, t.getValue());
        Platform.time = 99000;
        assertEquals(5000, t.getValue());
        t.setPaused(true);
        assertEquals(5000, t.getValue());
        t.start(5000, 0);
        Platform.time = 101000;
        // Counting down from 5000 from time 99000, 2000 ms later leaves 3000.
        assertEquals(3000, t.getValue());
        Platform.time = 200000;
        assertEquals(0, t.getValue());
        t.setPaused(true);
        assertEquals(0, t.getValue());
    }

    @Test
    public void tickCountsFramesOrFrameTime() {
        ElapsedTimer frames = new ElapsedTimer();
        for (int i = 0; i < 4; i++) {
            assertFalse(frames.tick(true, -3));
        }
        assertTrue(frames.tick(true, 3));
        assertFalse(frames.tick(true, 3));
        ElapsedTimer time = new ElapsedTimer();
        Platform.delta = 16;
        for (int i = 0; i < 3; i++) {
            assertFalse(time.tick(false, 40));
        }
        // With 16 ms frames and a limit of 40, the fourth tick is the first to fire.
        assertTrue(time.tick(false, 40));
    }
}
