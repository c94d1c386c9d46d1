// Stand-in for libGDX's Quaternion (rotation), under the short name the code calls.
package x1;

public class i_2 {
    public float x, y, z, w;

    public i_2() {
        this(0, 0, 0, 1);
    }

    public i_2(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** Sets a rotation of the given degrees about the axis; a zero axis gives no rotation. */
    public i_2 h(l_2 axis, float degrees) {
        float len = axis.f();
        if (len == 0) {
            x = y = z = 0;
            w = 1;
            return this;
        }
        double half = Math.toRadians(degrees) / 2;
        float s = (float) Math.sin(half) / len;
        x = axis.e * s;
        y = axis.f * s;
        z = axis.g * s;
        w = (float) Math.cos(half);
        return this;
    }

    /** Rotates v in place (v' = q v q*, for a unit quaternion). */
    public l_2 m(l_2 v) {
        float tx = 2 * (y * v.g - z * v.f);
        float ty = 2 * (z * v.e - x * v.g);
        float tz = 2 * (x * v.f - y * v.e);
        return v.n(v.e + w * tx + y * tz - z * ty,
                v.f + w * ty + z * tx - x * tz,
                v.g + w * tz + x * ty - y * tx);
    }
}
