// Stand-in for libGDX's PerspectiveCamera, under the obfuscated name the code calls.
package i1;

public class i_2 extends a_2 {
    /** Vertical field of view, degrees. */
    public float o = 67;

    public i_2() {
    }

    @Override
    public void e(boolean updateFrustum) {
        d.setToProjection(Math.abs(h), Math.abs(i), o, j / k);
        e.setToLookAt(a, b, c);
        f.l(d).e(e);
        inverse.l(f).inv();
    }
}
