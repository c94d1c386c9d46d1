// Stand-in for libGDX's ParticleBatch (draws particles of one render-data type), under the short name the code calls.
package r1;

import app.particles.ResourceGroup;

/** Keeps what it was loaded with. */
public class a_2<T> {
    public b1.e_2 manager;
    public ResourceGroup<?> resources;

    public void a(b1.e_2 manager, ResourceGroup<?> resources) {
        this.manager = manager;
        this.resources = resources;
    }
}
