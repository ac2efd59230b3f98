/*
 * Declares the reset, timed update and canvas draw steps that concrete drawables implement.
 */
package unnamed;

public abstract class Drawable {
    public abstract void reset();

    public abstract void update(float dt);

    public abstract void draw(Canvas canvas);
}
