// Stand-in for libGDX's Intersector (ray/plane intersection), under the short name the code calls.
package x1;

public final class e_2 {
    private e_2() {
    }

    /** Writes the point where the ray meets the plane into out; false when it never does. */
    public static boolean a(j_2 ray, h_2 plane, l_2 out) {
        float denom = ray.direction.dot(plane.normal);
        if (denom == 0) {
            return false;
        }
        float t = -(ray.origin.dot(plane.normal) + plane.d) / denom;
        if (t < 0) {
            return false;
        }
        out.o(ray.direction).m(t).b(ray.origin);
        return true;
    }
}
