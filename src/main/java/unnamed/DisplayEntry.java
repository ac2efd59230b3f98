/*
 * Holds one display slot: a layer number, a shape and a style, plus an owner and a source it may
 * be bound to. Binding a source through setSource also replaces the style with one built from that
 * source, so a style set earlier is overwritten.
 */
package unnamed;

public class DisplayEntry {
    private Parent owner;
    private Source source;
    public boolean active = false;
    public byte layer = 1;
    public Shape shape;
    public Style style;

    public DisplayEntry(byte layer) {
        this.layer = layer;
    }

    public DisplayEntry(byte layer, Shape shape, Style style) {
        this.layer = layer;
        this.shape = shape;
        this.style = style;
    }

    public void setOwner(Parent owner) {
        this.owner = owner;
    }

    public void setSource(Source source) {
        this.source = source;
        setStyle(Style.fromSource(source));
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public boolean isActive() {
        return this.active;
    }

    public Parent getOwner() {
        return this.owner;
    }

    public Shape getShape() {
        return this.shape;
    }

    public Style getStyle() {
        return this.style;
    }

    public Source getSource() {
        return this.source;
    }

    /**
     * Returns -1 whatever the layer or other state.
     */
    public int getDepth() {
        return -1;
    }
}
