/*
 * Picks one node from a table by an engine variable and draws it inside its container's transform.
 * The table is looked up by spriteId on every draw, so table changes take effect at once.
 * setVariable writes the current variable value into the engine slot numbered by spriteId.
 */
package unnamed;

public class SpriteChoice extends Tag {
    public int spriteId;
    public GraphNode selectedChild;
    public GraphNode container;

    @Override
    public int getType() {
        return 37;
    }

    @Override
    public void load(DataReader br) {
        super.load(br);
        this.spriteId = br.readInt();
        this.container = GraphNode.createNode(br);
    }

    @Override
    public void drawContent(Canvas g) {
        GameEngine ge = GameEngine.getInstance();
        Table spriteList = ge.tables.getTable(this.spriteId);
        // With an empty table nothing is drawn and the container's transform is neither applied
        // nor restored.
        if (spriteList.count != 0) {
            int idx = (int) ge.getValue(this.varIndex);
            this.container.applyTransform(g);
            // floorMod wraps any index into range. With a count of 3, -1 selects entry 2 and 4
            // selects entry 1.
            this.selectedChild = (GraphNode) spriteList.get(Math.floorMod(idx, spriteList.count));
            if (this.selectedChild != null) {
                this.selectedChild.enterScene(0);
                // The child's position is zeroed only for this render and then restored, so the
                // stored position is unchanged afterward.
                if (this.drawAtOrigin) {
                    float gx = this.selectedChild.getX();
                    float gy = this.selectedChild.getY();
                    this.selectedChild.setX(0.0f);
                    this.selectedChild.setY(0.0f);
                    this.selectedChild.render(g);
                    this.selectedChild.setX(gx);
                    this.selectedChild.setY(gy);
                } else {
                    this.selectedChild.render(g);
                }
            }
            this.container.restoreTransform(g);
        }
    }

    @Override
    public void drawFrame(Canvas g, int x, int y, int dx, int dy) {
        Table spriteList = GameEngine.getInstance().tables.getTable(this.spriteId);
        // Only clips when dy is within the table's entry count.
        if (spriteList.count != 0 && dy < spriteList.count) {
            super.drawFrame(g, x, y, dx, dy);
        }
    }

    @Override
    public GraphNode duplicate() {
        return null;
    }

    @Override
    public void setVariable() {
        GameEngine ge = GameEngine.getInstance();
        int idx = (int) ge.getValue(this.varIndex);
        // Both the slot number and the value are cast to short, so values outside the short range
        // wrap.
        ge.setValue((short) this.spriteId, (short) idx);
    }
}
