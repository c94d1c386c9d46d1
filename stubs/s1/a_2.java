// Stand-in for libGDX's particle Emitter component, under the short name the code calls.
package s1;

import app.particles.ResourceGroup;

/** Keeps what it was loaded with and whether it was disposed. */
public class a_2 {
    public transient b1.e_2 manager;
    public transient ResourceGroup<?> resources;
    public transient boolean disposed;

    public void l(b1.e_2 manager, ResourceGroup<?> resources) {
        this.manager = manager;
        this.resources = resources;
    }

    public void dispose() {
        disposed = true;
    }
}
