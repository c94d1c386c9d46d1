// Stand-in for libGDX's Vector2 (2-D vector), under the obfuscated name the code calls.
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

    public float a() {
        return (float) Math.sqrt(x * x + y * y);
    }
}
