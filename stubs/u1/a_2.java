// Stand-in for libGDX's ParticleControllerRenderer (renders through a compatible batch), under the short name the code calls.
package u1;

import app.particles.ResourceGroup;

/**
 * Accepts a batch whose class is named by batchType (read from the JSON), or any batch when
 * batchType is null.
 */
public class a_2<D, B extends r1.a_2<D>> {
    public String batchType;
    public transient r1.a_2<?> batch;
    public transient b1.e_2 manager;
    public transient ResourceGroup<?> resources;

    /** Sets the batch when compatible; returns whether it was set. */
    public boolean q(r1.a_2<?> candidate) {
        if (batchType != null && !batchType.equals(candidate.getClass().getName())) return false;
        batch = candidate;
        return true;
    }

    public void l(b1.e_2 manager, ResourceGroup<?> resources) {
        this.manager = manager;
        this.resources = resources;
    }
}
