package unnamed;

/**
 * Something that reads its own record from the game file.
 */
public interface Loadable {
    void read(DataReader reader);
}
