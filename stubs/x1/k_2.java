// Stand-in for libGDX's Vector2 (2-D vector), under the short name the code calls.
package x1;

public class k_2 {
    private float x, y;

    public k_2 b(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public k_2 c(float x, float y) {
        return b(this.x - x, this.y - y);
    }

    /** Squared length (len2): the caller compares it with 0.9 * 0.9. */
    public float a() {
        return x * x + y * y;
    }
}
