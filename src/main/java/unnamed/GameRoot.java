package unnamed;

/**
 * The game with its renderer, which builds and destroys the nodes' bodies.
 */
public class GameRoot extends Game {
    public Renderer renderer;
}
