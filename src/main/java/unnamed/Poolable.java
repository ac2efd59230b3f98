package unnamed;

/**
 * An object an ObjectPool hands out.
 */
public class Poolable {
}
