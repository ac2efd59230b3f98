/*
 * Motion settings for a body of type 2: zero velocity, acceleration, damping, friction and
 * restitution by default, gravity (1, 0), not frozen and not colliding.
 */
package unnamed;

public class MotionState extends BodyBase {
	public final Vec2 velocity = new Vec2();
	public final Vec2 acceleration = new Vec2();

	public final Vec2 gravity = new Vec2(1.0f, 0.0f);

	public float damping = 0.0f;

	public boolean frozen = false;

	public float minSpeed = 0.0f;
	public float maxSpeed = 0.0f;

	public boolean collides = false;

	public float friction = 0.0f;
	public float restitution = 0.0f;

	public MotionState() {
		type = 2;
	}

}
