package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Files on the device: openStream opens a file by name under the path, and entry id is the file
 * named id there. Without a path, names are taken as they are. I/O failures throw
 * UncheckedIOException.
 */
public class DeviceFileSystem extends FileSystem {
    private File file(String name) {
        return new File(path, name);
    }

    @Override
    public InputStream openStream(String name) {
        try {
            return new FileInputStream(file(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void writeBytes(int id, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file(String.valueOf(id)))) {
            out.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean isReadable() {
        return new File(path).canRead();
    }

    @Override
    public boolean hasEntry(int id) {
        return file(String.valueOf(id)).isFile();
    }

    @Override
    public byte[] readBytes(int id) {
        try {
            return Files.readAllBytes(file(String.valueOf(id)).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
