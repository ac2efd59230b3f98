package unnamed;

/**
 * Stand-in for the GPU renderer's texture source: an image with a wrap mode per axis.
 */
public class Source {
    public String name;
    public byte wrapX;
    public byte wrapY;

    public void setWrap(byte wrapX, byte wrapY) {
        this.wrapX = wrapX;
        this.wrapY = wrapY;
    }
}
