/*
 * Loads three vertices, a color and an optional morph record from the reader. drawContent fills
 * the triangle only when no pose is set. drawAnimated first overwrites the vertices with values
 * interpolated from the morph record, then defers to the base class. The bounding box and
 * duplicate work from the same six coordinates.
 */
package unnamed;

/**
 * Node type 6: a filled triangle with the vertices (x1, y1), (x2, y2) and (x3, y3).
 */
public class RectShape extends BoundedShape {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int x3;
    public int y3;
    public MorphData morphData;
    public int color = 0;
    public static int copyCount = 0;

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void load(DataReader br) {
        super.load(br);
        this.x1 = br.readInt();
        this.y1 = br.readInt();
        this.x2 = br.readInt();
        this.y2 = br.readInt();
        this.x3 = br.readInt();
        this.y3 = br.readInt();
        this.color = br.readInt();
        byte morphFlag = br.readByte();
        // Only a flag of exactly 1 reads a morph record; any other value leaves morphData as it
        // was.
        if (morphFlag == 1) {
            this.morphData = new MorphData();
            this.morphData.read(br);
        }
    }

    @Override
    public void drawContent(Canvas g) {
        if (getPose() == null) {
            // Keeps the low 24 color bits and puts alpha in the top byte. For color 0x12FF0000 and
            // alpha 128 this gives 0x80FF0000.
            int col = (this.color & 0xFFFFFF) | (this.alpha << 24);
            g.fillTriangle(this.x1, this.y1, this.x2, this.y2, this.x3, this.y3, col);
        }
    }

    @Override
    public void drawAnimated(Canvas g, float ratio) {
        if (this.morphData != null) {
            // Interpolates linearly and writes the result back into the vertex fields, so
            // afterward the stored vertices are the morphed ones. Ratio 0.25 between 0 and 100
            // gives 25, and the int cast truncates toward zero.
            this.x1 = (int) (this.morphData.fromX1 + (this.morphData.toX1 - this.morphData.fromX1) * ratio);
            this.y1 = (int) (this.morphData.fromY1 + (this.morphData.toY1 - this.morphData.fromY1) * ratio);
            this.x2 = (int) (this.morphData.fromX2 + (this.morphData.toX2 - this.morphData.fromX2) * ratio);
            this.y2 = (int) (this.morphData.fromY2 + (this.morphData.toY2 - this.morphData.fromY2) * ratio);
            this.x3 = (int) (this.morphData.fromX3 + (this.morphData.toX3 - this.morphData.fromX3) * ratio);
            this.y3 = (int) (this.morphData.fromY3 + (this.morphData.toY3 - this.morphData.fromY3) * ratio);
        }
        super.drawAnimated(g, ratio);
    }

    @Override
    public void getBoundingBox(short[] outBox) {
        // Fills outBox as max x, max y, min x, min y. Each value is cast to short, so values
        // outside the short range wrap. Example: vertices (0,0), (10,5) and (3,-2) give {10, 5, 0,
        // -2}.
        int maxX = this.x1 < this.x2 ? this.x2 : this.x1;
        maxX = maxX < this.x3 ? this.x3 : maxX;
        int maxY = this.y1 < this.y2 ? this.y2 : this.y1;
        maxY = maxY < this.y3 ? this.y3 : maxY;
        int minX = this.x1 > this.x2 ? this.x2 : this.x1;
        minX = minX > this.x3 ? this.x3 : minX;
        int minY = this.y1 > this.y2 ? this.y2 : this.y1;
        minY = minY > this.y3 ? this.y3 : minY;
        outBox[0] = (short) maxX;
        outBox[1] = (short) maxY;
        outBox[2] = (short) minX;
        outBox[3] = (short) minY;
    }

    @Override
    public GraphNode duplicate() {
        copyCount++;
        RectShape copy = new RectShape();
        super.copyStateTo(copy);
        copy.x1 = this.x1;
        copy.y1 = this.y1;
        copy.x2 = this.x2;
        copy.y2 = this.y2;
        copy.x3 = this.x3;
        copy.y3 = this.y3;
        copy.color = this.color;
        // The morph record is shared with the copy rather than duplicated, so both nodes
        // interpolate from the same object.
        copy.morphData = this.morphData;
        return copy;
    }
}
