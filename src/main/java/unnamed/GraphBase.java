package unnamed;

/**
 * Name, position, rotation in degrees, uniform scale, pivot, flags and tag of a scene node.
 */
public abstract class GraphBase {
    private String name;
    private float x;
    private float y;
    public float rotation;
    private float scale = 1;
    private float pivotX;
    private float pivotY;
    /** Flag 4 keeps the node out of the scene renderer; flag 2048 puts a layer-0 node in the foreground. */
    public int flags;
    private Object tag;

    public GraphBase(String name) {
        this.name = name;
    }

    /**
     * Reads name (string), x, y, rotation, scale, pivot x and y (floats) and flags (int).
     */
    public void load(DataReader reader) {
        name = reader.readString();
        x = reader.readFloat();
        y = reader.readFloat();
        rotation = reader.readFloat();
        scale = reader.readFloat();
        pivotX = reader.readFloat();
        pivotY = reader.readFloat();
        flags = reader.readInt();
    }

    /**
     * Copies every field to other; the tag is shared.
     */
    public void copyTo(GraphBase other) {
        other.name = name;
        other.x = x;
        other.y = y;
        other.rotation = rotation;
        other.scale = scale;
        other.pivotX = pivotX;
        other.pivotY = pivotY;
        other.flags = flags;
        other.tag = tag;
    }

    public String getName() {
        return name;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivot(float x, float y) {
        pivotX = x;
        pivotY = y;
    }

    /**
     * True when any bit of mask is set.
     */
    public boolean hasFlag(int mask) {
        return (flags & mask) != 0;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
