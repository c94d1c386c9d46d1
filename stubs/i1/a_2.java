// Stand-in for libGDX's Camera (position, matrices, pick ray), under the short name the code calls.
package i1;

import com.badlogic.gdx.math.Matrix4;

import x1.j_2;
import x1.l_2;

public abstract class a_2 {
    /** Position, direction, up. */
    public final l_2 a = new l_2(), b = new l_2(0, 0, -1), c = new l_2(0, 1, 0);
    /** Projection, view, combined (projection * view). */
    public final Matrix4 d = new Matrix4(), e = new Matrix4(), f = new Matrix4();
    /** Near, far, viewport width and height. */
    public float h = 1, i = 100, j, k;

    private final x1.i_2 rotation = new x1.i_2();
    private final l_2 axis = new l_2();
    /** Inverse of combined, set by e(): a subclass that alters combined afterwards keeps picking unaltered. */
    protected final Matrix4 inverse = new Matrix4();
    private final j_2 ray = new j_2();

    /** Recomputes the matrices. */
    public abstract void e(boolean updateFrustum);

    /** Rotates direction and up by degrees about the axis. */
    public void c(float degrees, float x, float y, float z) {
        rotation.h(axis.n(x, y, z), degrees);
        rotation.m(b);
        rotation.m(c);
    }

    /** Ray from the near to the far plane through a screen point (y grows downwards). */
    public j_2 a(float screenX, float screenY) {
        float x = screenX / j * 2 - 1, y = (k - screenY) / k * 2 - 1;
        ray.origin.n(x, y, -1).prj(inverse);
        ray.direction.n(x, y, 1).prj(inverse).q(ray.origin).j();
        return ray;
    }
}
