/*
 * A render entry tied to a bone, a grid cell and a layer, whose position, offset and depth update
 * recomputes from the bone.
 */
package scene;

import i1.h_2;

import x1.l_2;

public class RenderItem {
    public final l_2 position;
    public final l_2 offset;
    public float depth;
    public h_2 bone;
    public String name;
    public int gridX;
    public int gridY;
    public int layer;

    /**
     * One static scratch object is reused by every update call across all instances.
     */
    private final static y1.a_2 scratch = new y1.a_2();

    public RenderItem() {
        position = new l_2();
        offset = new l_2();
        // depth stays -1 until update first runs.
        depth = -1;
    }

    public boolean isSameAs(RenderItem other) {
        // bone is compared by reference; name, depth, position and offset are ignored.
        return ((other == this) || ((other != null) && (other.bone == bone) && (other.gridX == gridX) && (other.gridY == gridY) && (other.layer == layer)));
    }

    /** Recomputes position, offset and depth from the bone's bounds for gridY and layer. */
    public void update() {
        bone.p(scratch, gridY, layer);
        scratch.c(position);
        scratch.d(offset).m(0.5f);
        depth = offset.f();
    }

    @Override
    public boolean equals(Object obj) {
        final boolean gt = (obj != null);
        return ((gt && (obj == this))
                ||
                (gt && (obj instanceof RenderItem) && isSameAs(((RenderItem) obj))));
    }
}
