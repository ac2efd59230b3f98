package unnamed;

import android.media.MediaPlayer;

/**
 * The running game, its physics world and its current music.
 */
public class Game {
    public static Game current;
    public static World world;
    public static MediaPlayer music;
}
