package unnamed;

/**
 * What emitters share: the layers (one particle slot each), the renderer that times emission and
 * places particles, the components that start them (one per layer, by index), the effects that
 * change them, and how they are kept, placed and drawn. localSpace bakes the emitter's keyframe into
 * spawned particles instead of moving the whole draw.
 */
public class EmitterTemplate
{
	public ItemList layers = new ItemList(), effects = new ItemList(), components = new ItemList();
	public Renderer renderer;
	public ParticleContext context = new ParticleContext();
	public EmitterAnimation animation = new EmitterAnimation();
	public EmitterParams params = new EmitterParams();
	public boolean localSpace;
	
	public ItemList getLayers() { return layers; }
	public Renderer getRenderer() { return renderer; }
	public ParticleContext getContext() { return context; }
	public EmitterAnimation getAnimation() { return animation; }
	public EmitterParams getParams() { return params; }
}
