// Stand-in for the maker's render-state holder: depth mask, blending and culling, sent to the GL stand-in.
package l2;

public class c_2 {
    private static final int GL_BLEND = 3042;
    private static final int GL_CULL_FACE = 2884;
    public boolean depthMask = true;

    /** depth mask */
    public void h(boolean write) {
        depthMask = write;
    }

    /** blend function (enables blending) */
    public void e(int src, int dst) {
        a1.i_2.g.j(GL_BLEND);
        a1.i_2.g.p(src, dst);
    }

    /** face culling */
    public void i(boolean cull) {
        if (cull) {
            a1.i_2.g.j(GL_CULL_FACE);
        } else {
            a1.i_2.g.V(GL_CULL_FACE);
        }
    }
}
