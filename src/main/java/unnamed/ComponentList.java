/*
 * Keeps an ordered list of components and applies each entry, in list order, to a renderer.
 */
package unnamed;

import java.util.Vector;

public class ComponentList {
    public Vector components = new Vector();

    public ComponentList() {
        this.components.add(new DefaultComponent());
    }

    public void read(DataReader br) {
        // Clearing first also drops the default entry added by the constructor, so a stored count
        // of zero leaves the list empty.
        this.components.clear();
        short count = br.readShort();
        for (int i = 0; i < count; i++) {
            Component comp = Component.createComponent(br);
            this.components.add(comp);
        }
    }

    public void execute(Renderer g) {
        for (int i = 0; i < this.components.size(); i++) {
            ((Component) this.components.get(i)).apply(g);
        }
    }
}
