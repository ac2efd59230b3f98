/*
 * Moves a node between startPoint and endPoint according to mode and a progress value. Modes 1 and
 * 2 slide along one axis, and mode 3 follows a quarter arc. Each call then advances progress by a
 * step. drawWithBounds sets maxProgress to 90 after the base setup.
 */
package unnamed;

public class RotateEffect extends NodeCallback {
    public boolean enabled = true;
    public static Point tempPoint = new Point();

    @Override
    public void draw(GraphNode node) {
        float baseX = this.startPoint.x;
        float baseY = this.startPoint.y;
        float dx = this.endPoint.x - baseX;
        float dy = this.endPoint.y - baseY;

        switch (this.mode) {
            case 1:
                baseX = (int) baseX;
                // Progress is scaled by 90, so with dy 90 a progress of 45 places the node 45
                // units below the start; x stays at the truncated start x.
                node.translate(baseX, (int) (((this.progress / 90.0f) * dy) + baseY));
                break;
            case 2:
                baseY = (int) baseY;
                node.translate((int) (((this.progress / 90.0f) * dx) + baseX), baseY);
                break;
            case 3:
                float angle = MathUtil.toRadians(this.progress);
                tempPoint.set(this.endPoint.x, this.startPoint.y);
                // At progress 0 the node sits at the start point (endX minus dx is startX). At
                // progress 90, assuming toRadians takes degrees, it reaches (endX, startY + dy).
                baseX = (int) (tempPoint.x - (dx * MathUtil.cos(angle)));
                baseY = tempPoint.y;
                node.translate(baseX, (int) ((dy * MathUtil.sin(angle)) + baseY));
                break;
        }
        // A speedVar of 0 means a fixed step of 1; otherwise the engine value for speedVar is the
        // step.
        this.progress = (this.speedVar != 0 ? GameEngine.getInstance().getValue(this.speedVar) : 1.0f) + this.progress;
    }

    @Override
    public void drawWithBounds(GraphNode node, float x, float y, boolean flag) {
        super.drawWithBounds(node, x, y, flag);
        this.maxProgress = 90.0f;
    }

    @Override
    public void readFields(DataReader br) {
        this.enabled = br.readBoolean();
    }
}
