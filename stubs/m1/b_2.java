// Stand-in for libGDX's DecalBatch: queues decals; a flush groups them through the GroupStrategy and
// records one "decal" draw per group (stride 8: x,y,z, r,g,b, u,v per corner, 4 corners per decal).
package m1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class b_2 {
    private final d_2 strategy;
    private final List<a_2> queue;

    public b_2(int size, d_2 strategy) {
        this.strategy = strategy;
        this.queue = new ArrayList<>(size);
    }

    /** add */
    public void h(a_2 decal) {
        queue.add(decal);
    }

    /** flush: groups in ascending group number, decals in the order added. */
    public void p() {
        strategy.h();
        Map<Integer, c2.a_2<a_2>> groups = new TreeMap<>();
        for (a_2 decal : queue) {
            groups.computeIfAbsent(strategy.p(decal), k -> new c2.a_2<>()).a(decal);
        }
        queue.clear();
        for (Map.Entry<Integer, c2.a_2<a_2>> group : groups.entrySet()) {
            int id = group.getKey();
            c2.a_2<a_2> contents = group.getValue();
            strategy.s(id, contents);
            if (strategy.l(id) == null) {
                throw new IllegalStateException("no shader for decal group " + id);
            }
            float[] vertices = new float[contents.f * 4 * a_2.VERTEX_SIZE];
            int offset = 0;
            for (a_2 decal : contents) {
                decal.write(vertices, offset);
                offset += 4 * a_2.VERTEX_SIZE;
            }
            a1.i_2.g.draw("decal", contents.f, vertices, a_2.VERTEX_SIZE);
            strategy.q(id);
        }
        strategy.t();
    }

    /** dispose: drops the queued decals; the group strategy stays with its owner. */
    public void dispose() {
        queue.clear();
    }
}
