package unnamed;

/**
 * A value tweened from start to end.
 */
public class FloatTween {
    public float start;
    public float end;

    /**
     * Reads start and end (floats).
     */
    public void load(DataReader reader) {
        start = reader.readFloat();
        end = reader.readFloat();
    }
}
