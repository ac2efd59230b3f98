/*
 * Checks how SceneRenderer orders the nodes added to it, and how tag nodes choose what to draw
 * from engine variables and tables. The GameEngine singleton holds the values and tables that
 * TrackedEntity and SpriteChoice read, so it is reset after each test.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.NodeData.*;

import java.io.IOException;
import org.junit.After;
import org.junit.Test;

public class SceneRendererTest {
    @After
    public void resetEngine() {
        GameEngine.instance = null;
    }

    @Test
    public void addObjectSortsNodesIntoBackgroundLayersAndForeground() throws IOException {
        SceneRenderer scene = new SceneRenderer(new DrawDefStream(1, 1));
        scene.addObject(sprite(1, 0, 0, 2048, 0));
        scene.addObject(sprite(2, 0, 0, 0, 5));
        scene.addObject(sprite(3, 0, 0, 0, 0));
        scene.addObject(sprite(4, 0, 0, 0, 2));
        scene.addObject(sprite(5, 0, 0, 4, 0));
        scene.addObject(sprite(6, 0, 0, 0, -1));
        String out = drawn(scene::render).replaceAll(" frame.*", "");
        // Order follows the fifth argument (-1, 0, 2, 5), with the sprite given 2048 drawn last;
        // sprite 5, given 4, is not drawn.
        assertEquals("drawSprite 6\ndrawSprite 3\ndrawSprite 4\ndrawSprite 2\ndrawSprite 1\n", out);
        // A second render draws nothing, so rendering empties the scene.
        assertEquals("", drawn(scene::render));
    }

    @Test
    public void tagsDrawTheEntryPickedByTheirVariable() throws IOException {
        GameEngine ge = GameEngine.getInstance();
        ge.values = new float[10];
        Table frames = new Table();
        for (short s = 5; s < 8; s++) {
            frames.add(s);
        }
        Table nodes = new Table();
        nodes.add(sprite(1, 3, 3, 0, 0));
        nodes.add(sprite(2, 3, 3, 0, 0));
        ge.tables.add(frames);
        ge.tables.add(nodes);
        // Table 0 holds frames 5–7, table 1 holds two sprites at (3, 3), and table 2 is empty.
        ge.tables.add(new Table());

        TrackedEntity te = new TrackedEntity();
        te.tile = new SpriteNode();
        te.varIndex = 1;
        ge.setValue(1, 4);
        // Value 4 in variable 1 makes the tile draw frame 6; with -1 nothing is drawn.
        assertEquals("drawSprite 0 frame 6 at (0,0) alpha 255\n", drawn(() -> te.drawContent(new Canvas())));
        ge.setValue(1, -1);
        assertEquals("", drawn(() -> te.drawContent(new Canvas())));

        SpriteChoice sc = new SpriteChoice();
        sc.container = sprite(9, 10, 0, 0, 0);
        sc.spriteId = 1;
        sc.varIndex = 2;
        ge.setValue(2, 3);
        // Value 3 picks sprite 2, drawn at the container's x 10 plus its own 3, that is (13, 3).
        assertEquals("drawSprite 2 frame 0 at (13,3) alpha 255\n", drawn(() -> sc.drawContent(new Canvas())));
        sc.drawAtOrigin = true;
        // With drawAtOrigin set, sprite 2 is drawn at the container's (10, 0), yet the child keeps
        // its own x of 3.
        assertEquals("drawSprite 2 frame 0 at (10,0) alpha 255\n", drawn(() -> sc.drawContent(new Canvas())));
        assertEquals(3f, sc.selectedChild.getX(), 0);
        sc.setVariable();
        // setVariable writes the child's x, 3, into variable 1.
        assertEquals(3f, ge.getValue(1), 0);
        sc.spriteId = 2;
        // spriteId 2 points at the empty table, so nothing is drawn.
        assertEquals("", drawn(() -> sc.drawContent(new Canvas())));
    }
}
