// Stand-in for libGDX's BoundingBox (min/max corners), under the short name the code calls.
package y1;

import x1.l_2;

public class a_2 {
    public final l_2 min = new l_2();
    public final l_2 max = new l_2();

    public a_2 set(l_2 min, l_2 max) {
        this.min.o(min);
        this.max.o(max);
        return this;
    }

    /** Centre into out. */
    public l_2 c(l_2 out) {
        return out.o(min).b(max).m(0.5f);
    }

    /** Size along each axis into out. */
    public l_2 d(l_2 out) {
        return out.o(max).q(min);
    }
}
