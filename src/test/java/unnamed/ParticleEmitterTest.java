/*
 * Builds emitter templates in code, runs ParticleEmitter updates and renders, and checks the first
 * slot's count, accumulator and particles, or the lines the Canvas prints to System.out. Times are
 * in seconds and rates are per second, so rate 10 over 0.5 s gives 5.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ParticleEmitterTest
{
	/**
	 * One layer and one component of life 100. rate and endRate get the same value, and limit caps
	 * how many particles the slot holds.
	 */
	private EmitterTemplate template(int limit, float rate)
	{
		EmitterTemplate t = new EmitterTemplate();
		t.renderer = new Renderer();
		t.renderer.limit = limit;
		t.renderer.unlimited = true;
		t.renderer.rate = t.renderer.endRate = rate;
		t.layers.items.add("layer");
		DefaultComponent c = new DefaultComponent();
		c.life = 100;
		t.components.items.add(c);
		return t;
	}

	private static ParticleSlot slot(ParticleEmitter e)
	{
		return (ParticleSlot)e.particles.get(0);
	}

	@Test
	public void updateEmitsInsideTheWindowCarryingFractionsAndWrapsWhenLooping()
	{
		EmitterTemplate t = template(100, 10);
		t.renderer.startTime = 1;
		t.renderer.duration = 2;
		ParticleEmitter e = new ParticleEmitter(t);
		e.update(0, 0.5f);
		assertEquals(0, slot(e).cursor.size());
		e.update(0, 0.75f); // 7.5 due: 7 now, 0.5 kept
		assertEquals(7, slot(e).cursor.size());
		assertEquals(0.5f, slot(e).spawnAccum, 1e-4f);
		e.update(0, 2); // 3.25, past the end
		assertEquals(7, slot(e).cursor.size());
		t.renderer.looping = true;
		e.update(0, 0.5f); // 3.75 wraps to 1.75; 5.5 due
		assertEquals(1.75f, e.emitterTime, 1e-4f);
		// Seven from before plus five whole particles of the 5.5 due.
		assertEquals(12, slot(e).cursor.size());
	}

	@Test
	public void fullSlotDropsItsBacklog()
	{
		EmitterTemplate t = template(3, 10);
		t.renderer.duration = 9;
		ParticleEmitter e = new ParticleEmitter(t);
		e.update(0, 1);
		// Ten are due in one second but only three fit, and the other seven are dropped rather
		// than kept in spawnAccum.
		assertEquals(3, slot(e).cursor.size());
		assertEquals(0, slot(e).spawnAccum, 1e-4f);
		e.update(0, 0.25f);
		assertEquals(3, slot(e).cursor.size());
		// 2.5 are due and none fit, so only the 0.5 fraction stays.
		assertEquals(0.5f, slot(e).spawnAccum, 1e-4f);
	}

	@Test
	public void effectsApplyAndDeadParticlesGoOnlyWhenRemoveDeadIsSet()
	{
		for (boolean removeDead : new boolean[] { true, false })
		{
			EmitterTemplate t = template(100, 10);
			t.renderer.duration = 0.5f;
			((Component)t.components.items.get(0)).life = 0.5f;
			ParticleEffect fx = new ParticleEffect();
			fx.fade = 1;
			t.effects.items.add(fx);
			t.context.removeDead = removeDead;
			ParticleEmitter e = new ParticleEmitter(t);
			e.update(0, 0.4f);
			ParticleCursor cur = slot(e).cursor;
			cur.rewind();
			// A fade of 1 takes 0.4 of the alpha after 0.4 s, leaving 0.6.
			assertEquals(0.6f, cur.next().alpha, 1e-4f);
			e.update(0, 0.2f); // lives end at -0.1; no emission after 0.5
			// Four particles came out in the first 0.4 s. They stay, dead, unless removeDead is
			// set.
			assertEquals(removeDead ? 0 : 4, cur.size());
		}
	}

	private String render(ParticleEmitter e, Canvas gfx)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try
		{
			e.render(new RenderContext(), gfx);
		}
		finally
		{
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void renderPicksTheSheetCellAndRewritesTheTextureStateOnlyOnChange()
	{
		EmitterTemplate t = template(10, 0);
		EmitterParams params = t.params;
		params.source = new Source();
		params.columns = 4;
		params.rows = 2;
		// With repeat 3 each cell lasts three frames, so 4 columns by 2 rows give frames 0 to 23,
		// and frame 7 falls in cell 2.
		params.repeat = 3;
		params.sourceWidth = 64;
		ParticleEmitter e = new ParticleEmitter(t);
		Particle p = slot(e).cursor.allocate();
		p.reset();
		p.frame = 7; // cell 2: row 0, column 2
		Canvas gfx = new Canvas();
		// Cell 2 of a 4-column sheet spans u 0.5 to 0.75 and, in row 0 of 2, v 0 to 0.5.
		assertTrue(render(e, gfx).contains("uv (0.500,0.000) (0.750,0.000) (0.750,0.500) (0.500,0.500)"));
		p.frame = 30; // clamps to 23: row 1, column 3
		assertTrue(render(e, gfx).contains("uv (0.750,0.500) (1.000,0.500) (1.000,1.000) (0.750,1.000)"));
		assertEquals(23, p.frame);
		params.loop = true;
		p.frame = 30;
		render(e, gfx);
		// Looping wraps 30 by the 24 frames to 6 instead of clamping it.
		assertEquals(6, p.frame);
		// Three renders with unchanged source settings applied the texture state once.
		assertEquals(1, gfx.getTextureUnit().getState().applied);
		params.sourceWidth = 32;
		render(e, gfx);
		// A new sourceWidth changes the state, so it is applied a second time.
		assertEquals(2, gfx.getTextureUnit().getState().applied);
		e.active = false;
		assertEquals("", render(e, gfx));
	}

	@Test
	public void rotateWithNodeTurnsQuadsToTheHeading()
	{
		EmitterTemplate t = template(10, 0);
		t.params.source = new Source();
		t.context.rotateWithNode = true;
		ParticleEmitter e = new ParticleEmitter(t);
		Particle p = slot(e).cursor.allocate();
		p.reset();
		p.heading.set(0, 2, 0);
		String turned = render(e, new Canvas());
		t.context.rotateWithNode = false;
		p.rotation = (float)Math.PI / 2;
		// A heading of (0, 2, 0) turns the quad just as a quarter turn of rotation does.
		assertEquals(render(e, new Canvas()), turned);
	}

	@Test
	public void resetAndCopyStartFromZero()
	{
		ParticleEmitter e = new ParticleEmitter(template(100, 10));
		e.update(0, 0.5f);
		ParticleEmitter c = e.copy();
		e.reset();
		for (ParticleEmitter x : new ParticleEmitter[] { e, c })
		{
			// The copy taken after half a second of emission starts with no time, count, rate or
			// particles, just like the reset original.
			assertEquals(0, x.emitterTime + x.emittedCount + x.spawnRate + slot(x).time, 0);
			assertEquals(0, slot(x).cursor.size());
			x.update(0, 0.5f);
			assertEquals(5, slot(x).cursor.size());
		}
	}

	@Test
	public void componentListReadReplacesItAndExecuteAppliesInOrder() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Two entries. The first starts with byte 1 and holds five floats, a colour and five more
		// floats; the second is only the byte 0 and reads back as a DefaultComponent.
		out.writeShort(2);
		out.writeByte(1);
		for (int i = 0; i < 5; ++i)
			out.writeFloat(1);
		out.writeInt(0xff0000);
		for (int i = 0; i < 5; ++i)
			out.writeFloat(i == 2 ? 7 : 0); // alpha, spin, speed 7, direction, spread
		out.writeByte(0);
		// A second list with no entries, for the last read call.
		out.writeShort(0);
		ComponentList list = new ComponentList();
		DataReader in = new DataReader(new ByteArrayInputStream(bytes.toByteArray()));
		list.read(in);
		assertEquals(2, list.components.size());
		assertEquals(0xff0000, ((Component)list.components.get(0)).color.toInt());
		assertTrue(list.components.get(1) instanceof DefaultComponent);
		Renderer r = new Renderer();
		r.speed = 3;
		list.execute(r);
		assertEquals(0, r.speed, 0); // the default component comes last
		list.components.remove(1);
		list.execute(r);
		assertEquals(7, r.speed, 0);
		list.read(in);
		assertEquals(0, list.components.size());
	}

	@Test
	public void localSpaceBakesTheEmitterPlacementIntoEachNewParticle()
	{
		EmitterTemplate t = template(10, 10);
		t.localSpace = true;
		t.renderer.speed = 2;
		ParticleEmitter e = new ParticleEmitter(t);
		e.x = 10;
		e.angle = 90;
		e.update(0, 0.1f);
		e.update(0, 0.1f);
		ParticleCursor cur = slot(e).cursor;
		cur.rewind();
		cur.next();
		Particle p = cur.next(); // spawned at (10, 0) heading (0, 2)
		assertEquals(10, p.position.x, 1e-4f);
		// 0.2 is speed 2 along y over one 0.1 s update after spawning.
		assertEquals(0.2f, p.position.y, 1e-4f);
	}
}
