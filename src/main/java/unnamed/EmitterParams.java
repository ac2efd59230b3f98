package unnamed;

/**
 * How an emitter's particles are drawn: the texture and its size, a sprite sheet of columns x rows
 * cells each held for repeat frames (loop wraps past the last, else it stays), texture spin and
 * scroll.
 */
public class EmitterParams
{
	public Source source;
	public int sourceWidth, sourceHeight, columns = 1, rows = 1, repeat = 1;
	public boolean flipX, flipY, loop;
	public float scrollX, scrollY, scrollSpeedX, scrollSpeedY, spinRate, spinBase;
}
