// Stand-in for libGDX's Plane (normal and distance), under the short name the code calls.
package x1;

public class h_2 {
    final l_2 normal = new l_2();
    final float d;

    public h_2(l_2 normal, l_2 point) {
        this.normal.o(normal).j();
        d = -this.normal.dot(point);
    }
}
