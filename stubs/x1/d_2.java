// Stand-in for libGDX's Interpolation, under the short name the code calls.
package x1;

public abstract class d_2 {
    /** Smoothstep: 0 -> 0, 0.5 -> 0.5, 1 -> 1, flat at both ends. */
    public static final d_2 G = new d_2() {
        @Override
        public float a(float t) {
            return t * t * (3 - 2 * t);
        }
    };

    public abstract float a(float t);
}
