/*
 * Checks TouchState, whose static pending fields are moved into the current fields by advance, and
 * its area tests in a captured matrix space. Because the state is shared, it is reset after each
 * test.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class TouchStateTest {
    @After
    public void reset() {
        TouchState.reset(true);
        TouchState.processedEvents.clear();
        Platform.touchAvailable = true;
    }

    @Test
    public void advanceMovesPendingIdsAndEventsIntoCurrentFields() {
        TouchState.pendingPress = 3;
        TouchState.pendingEvents.add(new TouchEvent(0, 1, 2, 0, 0, 0));
        TouchState.pendingEvents.add(new TouchEvent(2, 5, 6, 7, 8, 9));
        TouchState.advance();
        assertTrue(TouchState.isPointerDown(3));
        assertTrue(TouchState.isClicked(3));
        assertEquals(5, TouchState.touchX);
        // touchX 5 comes from the last pending event, and both events are moved to
        // processedEvents.
        assertEquals(2, TouchState.processedEvents.size());
        TouchState.pendingHover = 4;
        TouchState.advance();
        assertFalse(TouchState.isPressed());
        assertEquals(3, TouchState.releasedId);
        // Hovering with 4 ends the press on 3, which becomes releasedId.
        assertTrue(TouchState.isReleased(4));
        TouchState.pendingHover = 3;
        TouchState.advance();
        // Hovering with 3 instead makes releasedId 0.
        assertEquals(0, TouchState.releasedId);
    }

    @Test
    public void areaTestsWorkInTheMatrixSpaceWithTheirEdges() {
        TouchState.touchState = 0;
        TouchState.touchX = 13;
        TouchState.touchY = 24;
        // The rectangle spans x 3–13 and y 4–24, so the touch at (13, 24) sits on its far edges
        // and still counts as inside.
        assertTrue(TouchState.isInRect(3, 4, 10, 20));
        Matrix m = new Matrix();
        Canvas g = new Canvas();
        g.translate(10, 20);
        g.scale(-1, 1);
        g.captureMatrix(m);
        // (13,24) is local (-3,4): distance 5
        assertTrue(TouchState.isPointInArea(m, -3, 4, 0, 0));
        assertTrue(TouchState.isInRadius(m, (short) 6));
        // A distance of exactly 5 counts as outside radius 5.
        assertFalse(TouchState.isInRadius(m, (short) 5));
        assertTrue(TouchState.isInRing(m, (short) 4, (short) 6));
        // The same distance counts as outside a ring that starts at 5.
        assertFalse(TouchState.isInRing(m, (short) 5, (short) 6));
        Platform.touchAvailable = false;
        assertFalse(TouchState.isInRadius(m, (short) 6));
        Platform.touchAvailable = true;
        TouchState.touchState = 1;
        // touchState 1 makes even a point inside the rectangle fail.
        assertFalse(TouchState.isInRect(3, 4, 10, 20));
    }
}
