package unnamed;

/**
 * Stand-in for the GPU renderer's texture unit, which holds the bound texture's state.
 */
public class TextureUnit {
    private final TextureState state = new TextureState();

    public TextureState getState() {
        return state;
    }
}
