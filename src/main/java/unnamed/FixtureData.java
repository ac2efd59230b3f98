package unnamed;

/**
 * A fixture's filter: flags, and the id that scripts match contacts by.
 */
public class FixtureData {
	public short flags;
	public short id;

	public void read(DataReader reader) {
		flags = reader.readShort();
		id = reader.readShort();
	}
}
