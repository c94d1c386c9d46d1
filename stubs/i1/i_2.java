// Stand-in for libGDX's PerspectiveCamera, under the short name the code calls.
package i1;

import x1.l_2;

public class i_2 extends a_2 {
    /** Vertical field of view, degrees. */
    public float o = 67;
    /** Scratch axes for lookAt, so a frame's camera update allocates nothing. */
    private final l_2 axisX = new l_2(), axisY = new l_2(), axisZ = new l_2();

    public i_2() {
    }

    @Override
    public void e(boolean updateFrustum) {
        d.setToProjection(Math.abs(h), Math.abs(i), o, j / k);
        lookAt(e.val, a, b, c);
        f.set(d).mul(e);
        inverse.set(f).inv();
    }

    /** View matrix (column-major) for an eye at position looking along direction. */
    private void lookAt(float[] val, l_2 position, l_2 direction, l_2 up) {
        l_2 z = axisZ.o(direction).j(), x = axisX.o(z).d(up).j(), y = axisY.o(x).d(z).j();
        java.util.Arrays.fill(val, 0);
        val[0] = x.e;
        val[4] = x.f;
        val[8] = x.g;
        val[12] = -x.dot(position);
        val[1] = y.e;
        val[5] = y.f;
        val[9] = y.g;
        val[13] = -y.dot(position);
        val[2] = -z.e;
        val[6] = -z.f;
        val[10] = -z.g;
        val[14] = z.dot(position);
        val[15] = 1;
    }
}
