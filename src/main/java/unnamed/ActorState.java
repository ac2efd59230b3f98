/*
 * Holds the material settings for a body part (friction, restitution, density, sensor flag and
 * collision filter), with defaults set in the constructor, plus an optional shape read from a
 * stream.
 */
package unnamed;

public class ActorState
{
  public Shape shape = null;
  public Object userData = null;
  public float friction;
  public float restitution;
  public float density;
  public FixtureData filter = new FixtureData();
  public boolean sensor;

  public ActorState()
  {
    this.friction = 0.2F;
    this.restitution = 0.0F;
    this.density = 0.0F;

    this.sensor = false;
  }
  
  /**
   * Copies only the scalar settings and the filter flags into an existing state; shape and
   * userData on the target are left as they are.
   */
  public void copyTo(ActorState otherState)
  {
	  otherState.friction = friction;
	  otherState.restitution = restitution;
	  otherState.density = density;
	  otherState.sensor = sensor;
	  otherState.filter.flags = filter.flags;
  }

  public void read(DataReader reader)
  {
    // A zero byte means no shape follows, and the shape field keeps its current value.
    if (reader.readByte() != 0)
    {
      this.shape = Shape.create(reader);
      this.shape.read(reader);
    }

    this.friction = reader.readFloat();
    this.restitution = reader.readFloat();
    this.density = reader.readFloat();
    this.sensor = reader.readBoolean();

    this.filter.read(reader);
  }
}
