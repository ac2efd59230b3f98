/*
 * Runs one particle system instance for an EmitterTemplate, keeping one ParticleSlot with a
 * particle cursor per template layer. update advances the emitter clock, spawns through
 * emitParticles inside the renderer's time window, then applies effects and steps every live
 * particle. render walks the same cursors and writes one rotated, atlas-mapped quad per particle
 * into the canvas's QuadBatch. Scratch vectors and points are fields overwritten for each
 * particle.
 */
package unnamed;

import java.util.Vector;

public class ParticleEmitter
{
	public EmitterTemplate template;
	
	public float angle, spawnRate, burstTimer, burstCount;
	public float x, y, scaleX = 1, scaleY = 1;
	private float halfScale;
	
	Parent transform = new Parent();
	
	public float emitterTime = 0;
	
	public int emittedCount = 0;
	
	public boolean active = true;
	
	public Vector particles = new Vector();
	
	public ParticleEmitter (EmitterTemplate emitterTemplate)
	{
		this.template = emitterTemplate;
		
		// emitParticles pairs components with these slots by index, so the template needs at least
		// as many layers as components.
		for (int i = 0; i < emitterTemplate.getLayers().items.size(); ++i)
			particles.add(new ParticleSlot(this));
	}
	
	public void resetParticles()
	{
		for (int i = 0; i < particles.size(); ++i)
			((ParticleSlot)particles.get(i)).time = 0;
	}
	
	public void update (float parentDT, float dt)
	{
		Renderer r = template.getRenderer();
		// Without a renderer the clock stops and existing particles are not stepped.
		if (r == null)
			return;
		
		emitterTime += dt;
		
		boolean allowEmission = true;
		
		// Spawning happens only between startTime and startTime + duration; live particles still
		// age below either way.
		if (emitterTime < r.startTime)
			allowEmission = false;
		else if (emitterTime > r.startTime + r.duration)
		{
			// Looping wraps the clock: startTime 1, duration 2 and emitterTime 3.5 give 4.5 % 3 =
			// 1.5, back inside the window.
			if (r.looping)
				emitterTime = (emitterTime + r.startTime) % (r.startTime + r.duration);
			else
				allowEmission = false;
		}
		
		if (allowEmission)
		{
			r.update(this, emitterTime - r.startTime, dt);	
			emitParticles(r, dt);
		}
		
		ParticleContext cxt = template.getContext();
		
		// Both branches differ only in applying effects before update. Dead particles (life below
		// zero) are removed only when the cxt's removeDead is set.
		if (template.effects.items.size() == 0)
		{
			for (int i = 0; i < particles.size(); ++i)
			{
				ParticleCursor cur = ((ParticleSlot)particles.get(i)).cursor;
				// The shared context is bound to each slot's cursor before it is walked; removal
				// goes through that same cursor.
				cxt.bind(cur);
				cur.rewind();
				while (cur.hasNext())
				{
					Particle p = cur.next();

					p.update(dt);
					
					if (p.life < 0 && cxt.removeDead)
						cur.remove(p);
				}
			}
		}
		else
		{
			Vector fx = template.effects.items;
			for (int i = 0; i < particles.size(); ++i)
			{
				ParticleCursor cur = ((ParticleSlot)particles.get(i)).cursor;
				cxt.bind(cur);
				cur.rewind();
				while (cur.hasNext())
				{
					Particle p = cur.next();
					// Effects run in list order before the particle's own update.
					for (int j = 0; j < fx.size(); ++j)
						((ParticleEffect)fx.get(j)).apply(p, dt);

					p.update(dt);
					
					if (p.life < 0 && cxt.removeDead)
						cur.remove(p);
				}
			}
			
		}
	}
	
	protected void rotatePoint(Point tmpPoint, float angle)
	{
		rotTemp.setX(tmpPoint.x()*MathUtil.cos(angle) - tmpPoint.y()*MathUtil.sin(angle));
		rotTemp.setY(tmpPoint.x()*MathUtil.sin(angle) + tmpPoint.y()*MathUtil.cos(angle));
		
		tmpPoint.set(rotTemp);
	}
	
	float quadHalfWidth, quadHalfHeight;

	Vec3 particlePos = new Vec3(), particleVel = new Vec3();
	float invFrameWidth, invFrameHeight;
	Vec3 vertexA = new Vec3(), vertexB = new Vec3(), vertexC = new Vec3(); 
	Vec3 cornerOffsetA = new Vec3(), cornerOffsetB = new Vec3(), cornerOffsetC = new Vec3(), cornerOffsetD = new Vec3();
	Vec3 tmpA = new Vec3(), tmpB = new Vec3();	
	
	private Point cornerBL = new Point(), cornerBR = new Point(), cornerTR = new Point(), cornerTL = new Point();
	
	public void render(RenderContext rc, Canvas gfx)
	{
		if (!active)
			return;
		
		// Save the coordinate space
		gfx.save();

		// Only world-space emitters move to the node's render position.
		if (!template.localSpace)
			gfx.translate(rc.x, rc.y, rc.z);
		gfx.scale(1, -1, 1); // Flip the y axis
		
		Keyframe e = template.getAnimation().frameAt(emitterTime);
		// Local space stores the keyframe in x, y, angle and scale for emitParticles' spawn
		// transform; otherwise the keyframe transforms the canvas for every particle.
		if (template.localSpace)
		{
			x = e.x;
			y = e.y;
			angle = e.angle;
			scaleX = e.scaleX;
			scaleY = e.scaleY;
		}
		else
		{
			gfx.translate(e.x, e.y);
			gfx.rotate(-e.angle);	
			gfx.scale(e.scaleX, e.scaleY);
		}
		
		EmitterParams params = template.getParams();
		
		Source src = params.source;
		
		TextureState ts = gfx.getTextureUnit().getState();
		// Texture size is pushed only when it differs, skipping apply otherwise.
		if (params.sourceWidth != ts.getWidth() || params.sourceHeight != ts.getHeight())
		{
			ts.setWidth(params.sourceWidth);
			ts.setBaseWidth(params.sourceWidth);
			ts.setHeight(params.sourceHeight);
			ts.setBaseHeight(params.sourceHeight);
			ts.apply(gfx);
		}
		
		QuadBatch qb = gfx.getQuadBatch();
		
		qb.reset();
		qb.setDepthWrite(false);

		qb.setSource(src);
		
		src.setWrap(
				params.flipX ? (byte) 0 : (byte) 1,
				params.flipY ? (byte) 0 : (byte) 1);
		
		// Sheet scroll advances once per render call, independent of dt.
		params.scrollX += params.scrollSpeedX;
		params.scrollY += params.scrollSpeedY;
		
		int column, row;
		
		float uStep = 1f / params.columns;
		float vStep = 1f / params.rows;

		Particle p;
		
		for (int i = 0; i < particles.size(); ++i)
		{
			ParticleCursor cur = ((ParticleSlot)particles.get(i)).cursor;
			cur.rewind();
			
			while (cur.hasNext())
			{
				p = cur.next();
			
				// Alpha 0..1 becomes the top byte over the colour's integer form.
				int argb = p.color.toInt() | ((int)(p.alpha * 255f) << 24);
				
				halfScale = p.size * 0.5f;
				quadHalfWidth = p.sizeX * 64 * 0.5f;
				quadHalfHeight = p.sizeY * 64 * 0.5f;
				
				// Half extents come from the context axes: xAxis scaled by half height, yAxis by
				// half width, both later scaled by half the particle size.
				centerOffset.set(rc.xAxis);
				axisOffset.set(rc.yAxis);
				
				centerOffset.scale(quadHalfHeight);
				axisOffset.scale(quadHalfWidth);
				
				// Corners are ±centerOffset ±axisOffset; A and B lie on the +centerOffset side and
				// the quad is drawn in order C, D, B, A.
				cornerOffsetA.setX(centerOffset.x() - axisOffset.x());
				cornerOffsetA.setY(centerOffset.y()	- axisOffset.y());
				cornerOffsetA.setZ(centerOffset.z() - axisOffset.z());

				cornerOffsetB.setX(centerOffset.x() + axisOffset.x());
				cornerOffsetB.setY(centerOffset.y() + axisOffset.y());
				cornerOffsetB.setZ(centerOffset.z() + axisOffset.z());

				cornerOffsetC.setX(-centerOffset.x() -axisOffset. x());
				cornerOffsetC.setY(-centerOffset.y() -axisOffset. y());
				cornerOffsetC.setZ(-centerOffset.z() -axisOffset. z());

				cornerOffsetD.setX(-centerOffset.x() + axisOffset.x());
				cornerOffsetD.setY(-centerOffset.y() + axisOffset.y());
				cornerOffsetD.setZ(-centerOffset.z() + axisOffset.z());

				cornerOffsetD.scale(halfScale);
				cornerOffsetC.scale(halfScale);
				cornerOffsetB.scale(halfScale);
				cornerOffsetA.scale(halfScale);
				
				invFrameWidth = 1f / p.frameWidth;
				invFrameHeight = 1f / p.frameHeight;
				
				// Frames past the last wrap when looping or clamp: 4 columns, 2 rows and repeat 2
				// give maxFrame 16, so frame 17 becomes 1 or 15.
				int maxFrame = params.columns * params.rows * params.repeat;
				if (p.frame > maxFrame - 1)
				{
					if (params.loop)
						p.frame %= maxFrame;
					else
						p.frame = (short)(maxFrame - 1);
				}
				
				// Each cell shows for repeat consecutive frames: frame 13, repeat 2, 4 columns
				// gives cell 6, row 1, column 2.
				row = (p.frame / params.repeat) / params.columns;
				column = (p.frame / params.repeat) % params.columns;
				
				// Texture corners start half a cell around the origin so the spin turns them about
				// the cell's centre, which setOffset then receives.
				cornerBL.set(-uStep * 0.5f, -vStep * 0.5f);
				cornerBR.set(0.5f * uStep, -vStep * 0.5f);
				cornerTR.set(0.5f * uStep, 0.5f * vStep);
				cornerTL.set(-uStep * 0.5f, 0.5f * vStep);
				
				float angle = p.spin * (params.spinRate + p.spinPhase) + params.spinBase + p.spinOffset;
				
				rotatePoint(cornerBL, angle);
				rotatePoint(cornerBR, angle);
				rotatePoint(cornerTR, angle);
				rotatePoint(cornerTL, angle);
				
				cornerBL.setOffset((column + 0.5f) * uStep, (row + 0.5f) * vStep);
				cornerBR.setOffset((column + 0.5f) * uStep, (row + 0.5f) * vStep);
				cornerTR.setOffset((column + 0.5f) * uStep, (row + 0.5f) * vStep);
				cornerTL.setOffset((column + 0.5f) * uStep, (row + 0.5f) * vStep);
				
				float t = p.rotation;
				
				if (template.getContext().rotateWithNode)
					t = t + (float)Math.atan2(p.heading.y, p.heading.x);
				
				rotateVector(cornerOffsetC, t);
				rotateVector(cornerOffsetD, t);
				rotateVector(cornerOffsetB, t);
				rotateVector(cornerOffsetA, t);
				
				// Per-particle UV scroll also advances per render call and shifts the corners
				// after they are divided by the frame size.
				p.scrollU += p.speedU;
				p.scrollV += p.speedV;

				cornerBL.set(p.scrollU + cornerBL.x() * invFrameWidth, p.scrollV + cornerBL.y() * invFrameHeight);
				cornerBR.set(p.scrollU + cornerBR.x() * invFrameWidth, p.scrollV + cornerBR.y() * invFrameHeight);
				cornerTR.set(p.scrollU + cornerTR.x() * invFrameWidth, p.scrollV + cornerTR.y() * invFrameHeight);
				cornerTL.set(p.scrollU + cornerTL.x() * invFrameWidth, p.scrollV + cornerTL.y() * invFrameHeight);
				
				// Clearing bit 24 keeps the packed float's exponent bits from all being set, so
				// the colour never becomes NaN or infinity; alpha loses its lowest bit.
				qb.addQuad(
						p.position.x() + cornerOffsetC.x(), p.position.y() + cornerOffsetC.y(), p.position.z() + cornerOffsetC.z(), 
						cornerBL.x(), cornerBL.y(),
						
						p.position.x() + cornerOffsetD.x(), p.position.y() + cornerOffsetD.y(), p.position.z() + cornerOffsetD.z(), 
						cornerBR.x(), cornerBR.y(),
						
						p.position.x() + cornerOffsetB.x(), p.position.y() + cornerOffsetB.y(), p.position.z() + cornerOffsetB.z(), 
						cornerTR.x(), cornerTR.y(),
						
						p.position.x() + cornerOffsetA.x(), p.position.y() + cornerOffsetA.y(), p.position.z() + cornerOffsetA.z(),
						cornerTL.x(), cornerTL.y(),
						
						Float.intBitsToFloat(argb & 0xfeffffff));
			}
		}

		// Depth writes come back on before restore undoes the translate, flip and scale above.
		qb.reset();
		qb.setDepthWrite(true);
		gfx.restore();
	}
	
	private Point rotTemp = new Point(0.5f, 0.5f);
	private Vec3 rotTempVec = new Vec3(0.5f, 0.5f, 0);
	Vec3 centerOffset = new Vec3();
	Vec3 axisOffset = new Vec3();
	
	protected void rotateVector(Vec3 tmpVec, float angle)
	{
		rotTempVec.setX(tmpVec.x()*MathUtil.cos(angle) - tmpVec.y()*MathUtil.sin(angle));
		rotTempVec.setY(tmpVec.x()*MathUtil.sin(angle) + tmpVec.y()*MathUtil.cos(angle));
		rotTempVec.setZ(tmpVec.z());
		
		tmpVec.set(rotTempVec);
	}
	
	protected void emitParticles(Renderer renderer, float dt)
	{
		// Unless unlimited, emission stops once emittedCount passes maxParticles, until reset
		// zeroes it.
		if (renderer.unlimited == false && emittedCount > renderer.maxParticles())
			return;
		
		Vector components = template.components.items;
		
		float scaledRate = spawnRate;
		
		if (template.localSpace)
		{
			transform.reset();
			transform.translate(x, y, 0);
			transform.scale(scaleX, scaleY, 1);
			transform.rotate((float)Math.toRadians(angle));
		}
		
		for (int i = 0; i < components.size(); ++i)
		{
			Component c = (Component)components.get(i);
			ParticleSlot slot = (ParticleSlot)particles.get(i);
			
			slot.time += dt;
			ParticleCursor cursor = slot.cursor;
			
			// Fractional spawns carry over: rate 30, dt 0.05, rateScale 1 add 1.5, so one particle
			// spawns and 0.5 remains; the next equal step reaches 2.0 and spawns two.
			slot.spawnAccum += spawnRate * dt * c.rateScale;
			
			if (slot.spawnAccum < 1)
				continue;
			
			int toEmit = (int)slot.spawnAccum;
			
			int maxParticles = template.getRenderer().maxParticles();
			
			// A full cursor drops this step's whole-number spawns instead of piling them up.
			if (cursor.size() >= maxParticles)
			{
				slot.spawnAccum -= toEmit;
				continue;
			}
			
			for (int j = 0; j < toEmit; ++j)
			{
				if (cursor.size() >= maxParticles)
					break;
				
				// A null allocation ends this component's spawning; the whole count is still
				// removed from spawnAccum below.
				Particle p = cursor.allocate();
				
				if (p == null)
					break;
				
				p.reset();
				emittedCount++;
				
				c.init(p, slot);
				
				// The renderer sees the particle at age 0 after component setup and before any
				// local-space transform.
				renderer.onParticle(this, p, 0f);
				
				if (template.localSpace)
				{
					// Values are copied out first so each transform reads a separate vector while
					// writing into the particle.
					particlePos.set(p.position);
					transform.transformPoint(particlePos, p.position);
					particlePos.set(p.heading);
					transform.transformVector(particlePos, p.heading);
				}
				
				if (renderer.unlimited == false && emittedCount > renderer.maxParticles())
					break;
			}
			
			slot.spawnAccum -= toEmit;
		}
	}
	
	public void reset()
	{
		// Clock, counters and every slot's particles and time are cleared; template, position and
		// active are kept.
		emitterTime = 0;
		
		for (int i = 0; i < particles.size(); ++i)
			((ParticleSlot)particles.get(i)).cursor.clear();
		
		emittedCount = 0;
		spawnRate = 0;
		burstTimer = 0;
		burstCount = 0;
		
		resetParticles();
	}

	public ParticleEmitter copy()
	{
		// Shares the template but starts with empty slots and default runtime fields.
		return new ParticleEmitter(template);
	}
}
