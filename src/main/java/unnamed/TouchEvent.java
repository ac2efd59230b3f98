package unnamed;

/**
 * One touch report. state is the MotionEvent action: 0 down, 1 up (no active touch), 2 move.
 */
public class TouchEvent {
    public int state;
    public int x;
    public int y;
    public int size;
    public int pressure;
    public int angle;

    public TouchEvent(int state, int x, int y, int size, int pressure, int angle) {
        this.state = state;
        this.x = x;
        this.y = y;
        this.size = size;
        this.pressure = pressure;
        this.angle = angle;
    }
}
