/*
 * Checks building nodes from binary records, applying transforms while rendering, tweened and
 * frame-driven drawing, and RectShape. The static NodeData helpers write records (node, sprite)
 * and capture the shared Canvas's printed calls as a string (drawn). The singleton Canvas g gets a
 * fresh Camera after each test, because the render test moves the camera.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.NodeData.*;

import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.After;
import org.junit.Test;

public class SceneNodeTest {
    private final Canvas g = Canvas.getInstance();

    @After
    public void resetCamera() {
        g.setCamera(new Camera());
    }

    /**
     * A code-6 node header, the caller's seven ints (three corner pairs and a colour), a byte 1,
     * and then twelve ints 0, 2, …, 22 for the morph data, whose last value 22 becomes toY3.
     */
    private static void rect(DataOutputStream o, int... ints) throws IOException {
        node(o, 6, 1, 2, 0, 0);
        for (int v : ints) {
            o.writeInt(v);
        }
        o.writeByte(1);
        for (int i = 0; i < 12; i++) {
            o.writeInt(i * 2);
        }
    }

    @Test
    public void createNodeReadsTheRecordOfEachCode() throws IOException {
        // One stream holds four records in sequence, and each createNode call consumes exactly one
        // of them.
        DataReader r = reader(o -> {
            rect(o, 0, 0, 10, 0, 0, 10, 0xFF0000);
            node(o, 25, 0, 0, 0, 0);
            o.write(new byte[] { 0, 3, 0, 0, 0, 0, 7 });
            node(o, 2, 0, 0, 0, 0);
            o.writeInt(9);
            o.writeShort(4);
            node(o, 37, 0, 0, 0, 0);
            o.write(new byte[] { 0, 4, 1, 0, 0, 0, 8 });
            node(o, 14, 5, 5, 0, 0);
            o.write(new byte[] { 15, 42 });
        });
        RectShape rect = (RectShape) GraphNode.createNode(r);
        assertEquals(10, rect.x2);
        assertEquals(0xFF0000, rect.color);
        assertEquals(22, rect.morphData.toY3);
        // The code-25 record is followed by its tile's code-2 record, whose short 4 becomes the
        // tile's frame.
        TrackedEntity te = (TrackedEntity) GraphNode.createNode(r);
        assertEquals(3, te.varIndex);
        assertEquals(7, te.spriteId);
        assertEquals(4, te.tile.frame);
        SpriteChoice sc = (SpriteChoice) GraphNode.createNode(r);
        assertTrue(sc.drawAtOrigin);
        assertEquals(8, sc.spriteId);
        assertEquals(14, sc.container.getType());
        // The fourth createNode returns null and leaves only the byte 42 unread.
        assertNull(GraphNode.createNode(r));
        assertEquals(42, r.readByte());
    }

    @Test
    public void renderAppliesTheTransformInOrderAndCaptures() throws IOException {
        Camera cam = new Camera();
        cam.x = 100;
        // With the camera at x 100, the node's x of 10 is drawn at -90.
        g.setCamera(cam);
        GraphNode n = sprite(1, 10, 20, 0, 0);
        n.setRotation(90);
        n.setScale(2);
        n.mirrored = true;
        n.setPivot(1, 0);
        n.setAlpha(128);
        n.getMatrix();
        n.getPivot();
        assertEquals("drawSprite 1 frame 0 at (-90,22) alpha 128\n", drawn(() -> n.render(g)));
        assertEquals(-90, n.getMatrix().origin.x, 1e-4);
        assertEquals(-2, n.getPivot().b, 1e-4);
        // render leaves the canvas state balanced at 0.
        assertEquals(0, g.getState());
        n.pinned = true;
        n.setPivot(0, 0);
        // A pinned node ignores the camera and draws at its own (10, 20).
        assertTrue(drawn(() -> n.render(g)).contains("at (10,20)"));
        n.pinned = false;
        // The offset (5, 5) shifts the camera-relative (-90, 20) to (-85, 25).
        assertTrue(drawn(() -> n.drawFrame(g, 5, 5, 0, 0)).contains("at (-85,25)"));
        n.applyTransform(g);
        // applyTransform pushes one state and restoreTransform pops it.
        assertEquals(1, g.getState());
        n.restoreTransform(g);
        assertEquals(0, g.getState());

        GraphNode o = new ShapeNode() {
            public DisplayEntry getOverlay() {
                return new DisplayEntry((byte) 2);
            }
        };
        o.setPainter(new Painter() {
            public void update(int parentWidth) {
            }

            public void draw(Canvas c) {
                c.fillRect(0, 0, 1, 1, -1);
            }
        });
        String out = drawn(() -> o.drawOverlay(new Canvas()));
        // The painter's rectangle is drawn first, then the layer-2 overlay entry.
        assertEquals("fillRect (0,0) (1,0) (1,1) (0,1) #ffffffff\ndrawEntry layer 2 at (0,0) alpha 255\n", out);
    }

    private static FloatTween tween(float start, float end) {
        FloatTween t = new FloatTween();
        t.start = start;
        t.end = end;
        return t;
    }

    @Test
    public void drawAnimatedTweensOrFollowsFrames() throws IOException {
        GraphNode n = sprite(1, 0, 0, 0, 0);
        n.alphaTween = tween(0, 255);
        n.rotationTween = tween(0, 90);
        n.scaleTween = tween(1, 3);
        n.positionTween = new PositionTween();
        n.positionTween.endX = 10;
        n.positionTween.endY = 21;
        drawn(() -> n.drawAnimated(g, 0.5f));
        // At 0.5, alpha 127.5 truncates to 127, rotation is 45, scale is 2, and position (5, 10.5)
        // truncates y to 10.
        assertEquals(127, n.getAlpha());
        assertEquals(45, n.rotation, 1e-4);
        assertEquals(2, n.getScale(), 1e-4);
        assertEquals(5f, n.getX(), 0);
        assertEquals(10f, n.getY(), 0);

        n.setAnimSequence((AnimatedNode) GraphNode.createNode(reader(o -> {
            node(o, 7, 100, 50, 0, 0);
            o.write(new byte[] { 0, 5, 0, 0, 0, 10, 0, 20, 0, 30, 0, 40, 0, 5, 0, 0, 0, 1, 0, 2, 0, 3, 0, 4 });
        })));
        drawn(() -> n.drawAnimated(g, 0.6f));
        // Once a sequence is set, the node follows its frames rather than the tweens, landing at
        // (120, 52) at 0.6.
        assertEquals(120f, n.getX(), 0);
        assertEquals(52f, n.getY(), 0);

        RectShape rect = (RectShape) GraphNode.createNode(reader(o -> rect(o, 0, 0, 0, 0, 0, 0, 0)));
        drawn(() -> rect.drawAnimated(g, 0.5f));
        // With all corners 0, drawing at 0.5 moves x1 to 6 and y3 to 16.
        assertEquals(6, rect.x1);
        assertEquals(16, rect.y3);
    }

    @Test
    public void rectShapeDrawsBoundsAndDuplicates() throws IOException {
        RectShape rect = (RectShape) GraphNode.createNode(reader(o -> rect(o, 4, -2, 10, 0, 0, 10, 0xFF0000)));
        rect.setAlpha(128);
        // Alpha 128 becomes the top byte 0x80 of the fill colour.
        assertEquals("fillTriangle (4,-2) (10,0) (0,10) #80ff0000\n", drawn(() -> rect.drawContent(new Canvas())));
        short[] box = new short[4];
        rect.getBoundingBox(box);
        // The box is ordered max x, max y, min x, min y over corners (4,-2), (10,0) and (0,10).
        assertArrayEquals(new short[] { 10, 10, 0, -2 }, box);
        int made = RectShape.copyCount;
        RectShape copy = (RectShape) rect.duplicate();
        assertEquals(made + 1, RectShape.copyCount);
        // duplicate bumps the static copyCount and shares morphData instead of copying it.
        assertSame(rect.morphData, copy.morphData);
        assertEquals(4, copy.x1);
    }
}
