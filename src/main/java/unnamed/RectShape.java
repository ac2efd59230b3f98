package unnamed;

/**
 * The three coordinate pairs minX/minY, maxX/maxY and clipX/clipY are the vertices of the filled
 * triangle.
 */
public class RectShape extends BoundedShape {
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public int clipX;
    public int clipY;
    public MorphData morphData;
    public int color = 0;
    public static int instanceCount = 0;

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void load(DataReader br) {
        super.load(br);
        this.minX = br.readInt();
        this.minY = br.readInt();
        this.maxX = br.readInt();
        this.maxY = br.readInt();
        this.clipX = br.readInt();
        this.clipY = br.readInt();
        this.color = br.readInt();
        byte morphFlag = br.readByte();
        // Only a flag of exactly 1 reads morph data. Otherwise the field keeps its previous value.
        if (morphFlag == 1) {
            this.morphData = new MorphData();
            this.morphData.read(br);
        }
    }

    @Override
    public void drawContent(Canvas g) {
        if (getPose() == null) {
            // Keeps the low 24 bits of color as RGB and puts alpha in the top byte. Color 0xFF0000
            // with alpha 128 gives 0x80FF0000.
            int col = (this.color & 16777215) | (this.alpha << 24);
            g.fillTriangle(this.minX, this.minY, this.maxX, this.maxY, this.clipX, this.clipY, col);
        }
    }

    @Override
    public void drawAnimated(Canvas g, float ratio) {
        // Linear interpolation, where ratio 0 gives the from values and 1 the to values. Results
        // are truncated toward zero and overwrite the vertices that draw uses.
        if (this.morphData != null) {
            this.minX = (int) (this.morphData.fromMinX + (this.morphData.toMinX - this.morphData.fromMinX) * ratio);
            this.minY = (int) (this.morphData.fromMinY + (this.morphData.toMinY - this.morphData.fromMinY) * ratio);
            this.maxX = (int) (this.morphData.fromMaxX + (this.morphData.toMaxX - this.morphData.fromMaxX) * ratio);
            this.maxY = (int) (this.morphData.fromMaxY + (this.morphData.toMaxY - this.morphData.fromMaxY) * ratio);
            this.clipX = (int) (this.morphData.fromClipX + (this.morphData.toClipX - this.morphData.fromClipX) * ratio);
            this.clipY = (int) (this.morphData.fromClipY + (this.morphData.toClipY - this.morphData.fromClipY) * ratio);
        }
        super.drawAnimated(g, ratio);
    }

    @Override
    public void getBoundingBox(short[] outBox) {
        int x0 = this.minX;
        int y0 = this.minY;
        int x1 = this.minX;
        int y1 = this.minY;
        int maxX = x0 < this.maxX ? this.maxX : x0;
        maxX = maxX < this.clipX ? this.clipX : maxX;
        int maxY = y0 < this.maxY ? this.maxY : y0;
        maxY = maxY < this.clipY ? this.clipY : maxY;
        int minX = x1 > this.maxX ? this.maxX : x1;
        minX = minX > this.clipX ? this.clipX : minX;
        int minY = y1 > this.maxY ? this.maxY : y1;
        minY = minY > this.clipY ? this.clipY : minY;
        outBox[0] = (short) maxX;
        outBox[1] = (short) maxY;
        outBox[2] = (short) minX;
        outBox[3] = (short) minY;
    }

    @Override
    public GraphNode duplicate() {
        // Counts copies made, not live instances.
        instanceCount++;
        RectShape copy = new RectShape();
        super.copyStateTo(copy);
        copy.minX = this.minX;
        copy.minY = this.minY;
        copy.maxX = this.maxX;
        copy.maxY = this.maxY;
        copy.clipX = this.clipX;
        copy.clipY = this.clipY;
        copy.color = this.color;
        // The copy shares the same MorphData object as the original.
        copy.morphData = this.morphData;
        return copy;
    }
}
