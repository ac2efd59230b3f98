package unnamed;

/**
 * Creates the platform's implementations.
 */
public class Factory {
    public static FileSystem createFileSystem() {
        return new DeviceFileSystem();
    }
}
