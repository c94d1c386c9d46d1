// Stand-in for libGDX's particle Influencer, under the short name the code calls; the project's InfluencerBase is its base.
package t1;

import app.particles.InfluencerBase;
import app.particles.ResourceGroup;

/** Keeps what it was loaded with, then runs InfluencerBase.update; records dispose. */
public class a_2 extends InfluencerBase {
    public b1.e_2 manager;
    public ResourceGroup<?> resources;
    public boolean disposed;

    public void l(b1.e_2 manager, ResourceGroup<?> resources) {
        this.manager = manager;
        this.resources = resources;
        update(manager, resources);
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
