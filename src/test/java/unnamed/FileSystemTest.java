/*
 * Checks that a FileSystem over a temporary directory keeps each numbered entry as a file named by
 * its number, so it reads back through readBytes, openFile and openStream.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;

public class FileSystemTest {
    @After
    public void reset() {
        FileSystem.instance = null;
    }

    @Test
    public void entriesAreFilesUnderThePath() throws Exception {
        File dir = Files.createTempDirectory("fs").toFile();
        FileSystem fs = FileSystem.create(dir.getPath());
        assertNotSame(fs, FileSystem.create(dir.getPath()));
        assertTrue(fs.isReadable());
        // The directory has no entries yet, so exists is false until the first write.
        assertFalse(fs.exists());
        fs.writeBytes(0, new byte[] { 1, 2 });
        fs.writeBytes(5, new byte[] { 3 });
        assertTrue(fs.exists());
        assertTrue(fs.hasEntry(5));
        assertFalse(fs.hasEntry(4));
        assertArrayEquals(new byte[] { 1, 2 }, fs.readBytes(0));
        try (InputStream in = FileSystem.openFile(new File(dir, "5").getPath())) {
            assertEquals(3, in.read());
        }
        try (InputStream in = fs.openStream("0")) {
            assertEquals(1, in.read());
        }
    }
}
