package unnamed;

/**
 * How a display entry's source is drawn: its wrap modes.
 */
public class Style {
    public byte wrapX;
    public byte wrapY;

    public static Style fromSource(Source source) {
        Style style = new Style();
        style.wrapX = source.wrapX;
        style.wrapY = source.wrapY;
        return style;
    }
}
