package unnamed;

/**
 * A position tweened from (startX, startY) to (endX, endY).
 */
public class PositionTween {
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    /**
     * Reads startX, startY, endX, endY (floats).
     */
    public void load(DataReader reader) {
        startX = reader.readFloat();
        startY = reader.readFloat();
        endX = reader.readFloat();
        endY = reader.readFloat();
    }
}
