/*
 * Checks several small helpers: QuadCorners corner lookup, the ObjectPool release order,
 * DisplayEntry style wrapping, VectorPairBuffer's size, and DataReader running out of data.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.junit.Test;

public class SmallPartsTest {
    @Test
    public void quadCornersPoolEntryAndBufferWorkAsCommented() {
        QuadCorners q = new QuadCorners();
        q.setBox(5, 5, 2, 1, (float) (Math.PI / 2));
        assertEquals(6, q.getCorner(0).x, 1e-5);
        assertEquals(7, q.getCorner(0).y, 1e-5);
        // Out-of-range indices are accepted: -1 returns corner 0 and 5 returns corner 1.
        assertSame(q.getCorner(0), q.getCorner(-1));
        assertSame(q.getCorner(1), q.getCorner(5));

        ObjectPool pool = new ObjectPool(2, 1);
        Poolable a = pool.obtain();
        Poolable b = pool.obtain();
        pool.release(1);
        assertSame(b, pool.obtain());
        pool.release(2);
        // After releasing 1, the next obtain returns b, the second one handed out; after releasing
        // 2, it returns a.
        assertSame(a, pool.obtain());

        DisplayEntry e = new DisplayEntry((byte) 3);
        assertFalse(e.isActive());
        e.setStyle(new Style());
        Source src = new Source();
        src.setWrap((byte) 0, (byte) 1);
        e.setSource(src);
        // The source's wrap values are applied to the style set on the entry, so wrapY becomes 1.
        assertEquals(1, e.getStyle().wrapY);
        assertEquals(2, new VectorPairBuffer().velocity.length);
    }

    @Test
    public void dataReaderFailsPastTheEnd() throws IOException {
        DataReader r = NodeData.reader(o -> o.writeByte(1));
        assertTrue(r.readBoolean());
        // After the single byte has been read, reading a short throws UncheckedIOException.
        assertThrows(UncheckedIOException.class, r::readShort);
    }
}
