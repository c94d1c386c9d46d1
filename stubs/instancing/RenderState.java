// Stand-in for the maker's render-state holder: depth mask, blending and culling, sent to the GL stand-in.
package instancing;

public class RenderState {
    private static final int GL_BLEND = 3042;
    private static final int GL_CULL_FACE = 2884;
    public boolean depthMask = true;

    public void setDepthMask(boolean write) {
        depthMask = write;
    }

    /** Enables blending with this function. */
    public void setBlendFunction(int src, int dst) {
        a1.i_2.g.j(GL_BLEND);
        a1.i_2.g.p(src, dst);
    }

    public void setCulling(boolean cull) {
        if (cull) {
            a1.i_2.g.j(GL_CULL_FACE);
        } else {
            a1.i_2.g.V(GL_CULL_FACE);
        }
    }
}
