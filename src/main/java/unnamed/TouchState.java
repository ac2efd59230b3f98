/*
 * Static touch input state shared by all callers. Each advance call promotes pending ids into the
 * pressed, released and hovered ids and copies queued TouchEvents into the touch fields. The hit
 * tests read those fields and report false while touch is unavailable or touchState is 1, the
 * value reset restores. All fields are static and cursorPoint is reused, so one thread at a time
 * must drive it.
 */
package unnamed;

import java.util.Vector;

public class TouchState {

	public static int pendingPress, pressedId;
	public static int pendingRelease, releasedId;
	public static int pendingHover, hoveredId;

	public static int touchIndex = 0;
	public static boolean enabled = true;

	public static int minScale = -1065336832;
	public static short holdTime = 500;

	public static long lastTime = 0;

	public static byte flags = 0;
	public static byte[] buffer = new byte[4];
	public static int bufferStart = 0;
	public static int bufferEnd = 0;

	public static int touchState = 1;
	public static int touchX = 0;
	public static int touchY = 0;
	public static int touchSize = 0;
	public static int touchPressure = 0;
	public static int touchAngle = 0;

	public static Vector pendingEvents = new Vector();
	public static Vector processedEvents = new Vector();

	public static Point cursorPoint = new Point();

	// Initialize touch state
	public static void reset(boolean enable) {
		pendingPress = 0;
		pressedId = 0;

		pendingRelease = 0;
		releasedId = 0;

		pendingHover = 0;
		hoveredId = 0;

		touchX = 0;
		touchY = 0;
		touchSize = 0;
		touchPressure = 0;
		touchAngle = 0;
		touchState = 1;
		TouchState.enabled = enable;
	}

	public static boolean isPressed() {
		return Platform.isTouchAvailable() && pressedId != 0;
	}

	public static boolean isPointerDown(int b) {
		return Platform.isTouchAvailable() && pressedId == b;
	}

	/**
	 * Bounds are inclusive: x 10 and w 20 accept touchX from 10 to 30.
	 */
	public static boolean isInRect(int x, int y, int w, int h) {
		return Platform.isTouchAvailable() && touchState != 1 && x <= TouchState.touchX && x + w >= TouchState.touchX
				&& y <= TouchState.touchY && y + h >= TouchState.touchY;
	}

	/**
	 * The touch point is mapped through the inverse of matrix into local space and truncated to
	 * int before the inclusive rectangle test.
	 */
	public static boolean isPointInArea(Matrix matrix, int x, int y, int w, int h) {
		boolean result = false;
		if (Platform.isTouchAvailable() && touchState != 1) {
			int cursorX = touchX;
			int cursorY = touchY;

			// Transform absolute coordinates to local offset
			cursorPoint.set(cursorX, cursorY);
			Point p = Matrix.inverseTransform(matrix, cursorPoint);

			cursorX = (int) p.x;
			cursorY = (int) p.y;

			result = x <= cursorX && x + w >= cursorX && y <= cursorY && y + h >= cursorY;
		}

		return result;

	}

	/**
	 * After mapping into local space, the local origin is the center. The test is strict, so r 5
	 * rejects local point (3, 4), where 9 + 16 equals 25.
	 */
	public static boolean isInRadius(Matrix matrix, short r) {
		boolean result = false;
		if (Platform.isTouchAvailable() && touchState != 1) {
			int cursorX = touchX;
			int cursorY = touchY;

			// Transform absolute coordinates to local offset
			cursorPoint.set(cursorX, cursorY);
			Point p = Matrix.inverseTransform(matrix, cursorPoint);

			cursorX = (int) p.x;
			cursorY = (int) p.y;

			result = cursorX * cursorX + cursorY * cursorY < r * r;
		}

		return result;
	}

	/**
	 * Both bounds are strict: the squared local distance must exceed r squared and stay below r2
	 * squared.
	 */
	public static boolean isInRing(Matrix matrix, short r, short r2) {
		boolean result = false;
		if (Platform.isTouchAvailable() && touchState != 1) {
			int cursorX = touchX;
			int cursorY = touchY;

			// Transform absolute coordinates to local offset
			cursorPoint.set(cursorX, cursorY);
			Point p = Matrix.inverseTransform(matrix, cursorPoint);

			cursorX = (int) p.x;
			cursorY = (int) p.y;

			int d = cursorX * cursorX + cursorY * cursorY;
			result = d > r * r && d < r2 * r2;
		}

		return result;
	}

	/**
	 * Trace for id 5 in pendingPress: the first call moves it to pressedId and queues it in
	 * pendingRelease, and the next call moves it to releasedId and clears pressedId. A press is
	 * therefore seen for one step and then reported as released. A pending hover equal to
	 * releasedId clears that release.
	 */
	public static void advance() {
		if (pendingRelease != 0) {
			releasedId = pendingRelease;
			pendingRelease = 0;
		}

		if (pendingPress != 0 && releasedId != pendingPress) {
			pendingRelease = pendingPress;
		}

		if (pressedId != 0) {
			pressedId = 0;
		}

		if (pendingPress != 0) {
			pressedId = pendingPress;
			pendingPress = 0;
		}

		if (hoveredId != 0) {
			hoveredId = 0;
		}

		if (pendingHover != 0) {
			hoveredId = pendingHover;

			if (pendingHover == releasedId) {
				releasedId = 0;
			}

			pendingHover = 0;
		}

		// Update touch state
		for (int i = 0; i < pendingEvents.size(); i++) {
			// Each event overwrites the touch fields, so after the loop they hold the last event's
			// values; every event is also appended to processedEvents.
			TouchEvent e = (TouchEvent) pendingEvents.get(i);
			touchX = e.x;
			touchY = e.y;
			touchSize = e.size;
			touchPressure = e.pressure;
			touchAngle = e.angle;
			touchState = e.state;
			processedEvents.add(e);
		}

		pendingEvents.removeAllElements();
	}

	/**
	 * True while hoveredId, which advance sets from pendingHover, equals index.
	 */
	public static boolean isReleased(int index) {
		return Platform.isTouchAvailable() && hoveredId == index;
	}

	/**
	 * True between the advance that presses index and the one that releases it, since only then
	 * does pendingRelease hold that id.
	 */
	public static boolean isClicked(int index) {
		return Platform.isTouchAvailable() && pendingRelease == index;
	}

}
