/*
 * Runs a RotateEffect attached as a node's callback and checks where each mode moves the node.
 * step places a sprite at (10, 20), gives the effect an end point of (100, 80), sets its mode and
 * speed variable, and calls enterScene the given number of times. It returns the node's x, y and
 * the effect's progress. The engine singleton supplies the speed values and is cleared after each
 * test.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class RotateEffectTest {
    @After
    public void resetEngine() {
        GameEngine.instance = null;
    }

    private static float[] step(int mode, int speedVar, int steps) {
        GraphNode node = new SpriteNode();
        node.setPosition(10, 20);
        RotateEffect effect = new RotateEffect();
        // Bounds are set before mode and speedVar, and the node starts from (10, 20).
        effect.drawWithBounds(node, 100, 80, false);
        effect.mode = mode;
        effect.speedVar = speedVar;
        node.callback = effect;
        for (int i = 0; i < steps; i++) {
            node.enterScene(0);
        }
        return new float[] { node.getX(), node.getY(), effect.progress };
    }

    @Test
    public void movesInEachModeAsProgressGrowsBySpeed() {
        // speedVar 1 reads 30 per step, so two steps give progress 60 and four give 120.
        GameEngine.getInstance().values = new float[] { 0, 30 };
        assertArrayEquals(new float[] { 10, 40, 60 }, step(1, 1, 2), 1e-3f);
        assertArrayEquals(new float[] { 40, 20, 60 }, step(2, 1, 2), 1e-3f);
        assertArrayEquals(new float[] { 100, 80, 120 }, step(3, 1, 4), 1e-3f);
        // 90 + 30 passes maxProgress: the node stays at the end point
        assertArrayEquals(new float[] { 100, 80, 120 }, step(3, 1, 9), 1e-3f);
        // Mode 4 with speedVar 0 leaves the node where it started, (10, 20).
        assertArrayEquals(new float[] { 10, 20, 2 }, step(4, 0, 2), 1e-3f);
        // mode 3 at 30 degrees: x = 100 - 90 cos 30, y = 20 + 60 sin 30
        assertArrayEquals(new float[] { 22, 50, 60 }, step(3, 1, 2), 1e-3f);
    }
}
