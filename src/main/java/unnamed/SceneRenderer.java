/*
 * Collects graph nodes into a background list, twenty per-layer batches and a foreground list,
 * then render draws them in that order and empties every collection. addObject must be called
 * again for each node before every render. The background is drawn with frustum culling on and the
 * foreground with culling off.
 */
package unnamed;

public class SceneRenderer
{
	 Camera camera = new Camera();
	 
	 /**
	  * nodes drawn before the layer batches
	  */
	 RenderList backgroundLayers;
	 
	 /**
	  * nodes drawn after the layer batches
	  */
	 
	 RenderList foregroundLayers;
	 
	 /**
	  * per-layer node batches
	  */
	 NodeBatch[] layers;

	 
	  
	 public SceneRenderer (DrawDefStream drawDefStream)
	 {
		 backgroundLayers = new RenderList(new BackgroundOrder());
		 backgroundLayers.load(drawDefStream);
		 
		 foregroundLayers = new RenderList(new ForegroundOrder());
		 foregroundLayers.load(drawDefStream);
		 
		 layers = new NodeBatch[20];
		 for (int i = 0; i < 20; i++)
		 {
			 layers[i] = new NodeBatch();
		 }
	 }
	  
	public void render()
	{
    	backgroundLayers.sort();
    	foregroundLayers.sort();

    	Frustum frustum = camera.getFrustum();
    	frustum.active = true;
    	frustum.cull = true;

        final Canvas canvas = Canvas.getInstance();
        canvas.setCamera(camera);
        canvas.setScale(1f);
        canvas.beginFrame();
        int count = backgroundLayers.size();
        for (int i = 0; i < count; i++)
        {
        	backgroundLayers.get(i).render(canvas);
        }
    	
        backgroundLayers.clear();
        // Layers are drawn from 0 to 19. Each batch goes whole to its first node's drawNodeArray,
        // and layer 0 never gets nodes from addObject.
        for (int i = 0; i < 20; i++)
        {
        	GraphNode[] nodes = layers[i].nodes;
			int nodesCount = layers[i].size();
			if (nodesCount> 0)
				nodes[0].drawNodeArray(canvas, nodes, 0, nodesCount);
			layers[i].clear();
        }
        
        frustum.active = true;
    	frustum.cull = false;
        canvas.setCamera(camera);
        count = foregroundLayers.size();
        for (int i = 0; i < count; i++)
        {
        	foregroundLayers.get(i).render(canvas);
        }
        
        foregroundLayers.clear();
	}
	
	public void addObject(GraphNode node)
	{
		if (node.hasFlag(4))
			return;

		// A positive layer must be below 20 to index a batch; zero or negative layers fall through
		// to the flag test that picks foreground or background.
		if (node.layer > 0)
		{
			layers[node.layer].add(node);
		}
		else if (node.hasFlag(2048))
		{
			foregroundLayers.add(node);
		}
		else backgroundLayers.add(node);
	}
}
