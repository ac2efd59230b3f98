package unnamed;

/**
 * A reusable list of live particles. allocate hands out pooled particles up to the capacity and
 * remove gives one back; rewind, hasNext and next walk the live ones.
 */
public class ParticleCursor
{
	private final Particle[] items;
	private int count, pos;
	
	public ParticleCursor(int capacity)
	{
		items = new Particle[capacity];
	}
	
	public void rewind()
	{
		pos = 0;
	}
	
	public boolean hasNext()
	{
		return pos < count;
	}
	
	public Particle next()
	{
		return items[pos++];
	}
	
	public int size()
	{
		return count;
	}
	
	public void clear()
	{
		count = pos = 0;
	}
	
	/**
	 * Null when the list is full.
	 */
	public Particle allocate()
	{
		if (count == items.length)
			return null;
		if (items[count] == null)
			items[count] = new Particle();
		return items[count++];
	}
	
	/**
	 * Keeps the order of the others; a walk goes on with the particle after p.
	 */
	public void remove(Particle p)
	{
		for (int i = 0; i < count; ++i)
			if (items[i] == p)
			{
				System.arraycopy(items, i + 1, items, i, count - i - 1);
				items[--count] = p;
				if (i < pos)
					--pos;
				return;
			}
	}
}
